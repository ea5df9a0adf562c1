// Stand-in for the renamed descriptor builder: it hands on to kotlinx-serialization's builder.
package schema

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class DescriptorBuilder(val builder: ClassSerialDescriptorBuilder) {
    companion object {
        @JvmStatic
        fun element(builder: DescriptorBuilder, name: String, descriptor: SerialDescriptor) =
            builder.builder.element(name, descriptor)
    }
}

object Kinds {
    val valueKind: SerialKind = SerialKind.CONTEXTUAL
}
