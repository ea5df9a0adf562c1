// Stand-in for the renamed polymorphic serializer: the base class it serializes for.
package polymorphic

import kotlin.reflect.KClass

class BaseClassSerializer(val baseClass: KClass<*>)
