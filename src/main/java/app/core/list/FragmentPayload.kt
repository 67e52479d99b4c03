package app.core.list

import java.io.Serializable

/**
 * Describes one tab page: its type, its title and optional parameters.
 */
data class FragmentPayload(val pageType: String, val pageName: String?, val params: Map<String, Any>?) : Serializable
