// Stand-in for the renamed descriptor factory: it hands on to kotlinx-serialization's buildSerialDescriptor.
package builders

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object DescriptorFactory {
    @OptIn(InternalSerializationApi::class)
    fun build(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>) =
        buildSerialDescriptor(serialName, kind, *typeParameters)
}
