// Stand-in for the HTTP client's plugin, retry and logging API.
package plugins

import app.dispatch.Client

/** The client's configuration: each plugin's configuration block, by plugin key. */
class ClientConfig {
    val pluginConfigurations = mutableMapOf<Any, Any>()
}

interface ClientPlugin {
    val key: Any

    /** Builds the plugin from its configuration block. */
    fun prepare(block: (Any?) -> Any?): Any?

    fun install(plugin: Any?, client: Client)
}

object PluginRegistry {
    /** Key of the store of installed plugins in a client's attributes. */
    const val installedPlugins = "installedPlugins"
}

class ExceptionRetryPolicy(val retryOnTimeout: Boolean)

class DelayPolicy

class RetryConfig {
    var responsePolicy: Any? = null
    var exceptionPolicy: ExceptionRetryPolicy? = null
    var maxRetries = 0
    var delayPolicy: DelayPolicy? = null
    var requestModifier: Any? = null
}

class EngineLogger {
    fun log(message: String) = println(message)
}

object EngineLogging {
    val logger = EngineLogger()
}
