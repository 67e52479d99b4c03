package app.core.list

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A Tab Pager adapter that is base on a List of fragment payloads to create tab fragments on demand
 * and set the tab title.
 */
abstract class PayloadPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Starts empty, so the count is zero until setItems is called.
     */
    private var items: List<FragmentPayload> = mutableListOf()

    override fun getItem(position: Int): Fragment {
        return createFragment(items[position])
    }

    /**
     * Subclasses must override this, because the base version always throws for any payload.
     */
    open fun createFragment(fragmentPayload: FragmentPayload): Fragment {
        // placeholder for child classes as this generic adapter can not handle specific pages.
        throw IllegalArgumentException(" Unhandled Payload $fragmentPayload")
    }

    fun setItems(newItems: List<FragmentPayload>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null pageName gives an empty title.
        return items[position].pageName ?: ""
    }
}
