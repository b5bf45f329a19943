package app.base.common.delegate.follow

import app.click.PageFlowListener

/**
 * The handlers of the follow-recommend screen's buttons, handed to its binding.
 */
class RecommendDelegate(listener: PageFlowListener) : PageFlowListener by listener
