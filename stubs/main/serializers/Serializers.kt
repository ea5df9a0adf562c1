// Stand-in for the renamed serializers: a string's, and a triple's three element serializers.
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object TextSerializer {
    val descriptor = String.serializer().descriptor
}

class TripleSerializer(val first: KSerializer<*>, val second: KSerializer<*>, val third: KSerializer<*>)
