// Stand-in for an engine call: the job the call runs under.
package calls

import kotlinx.coroutines.Job

class EngineCall(val job: Job)
