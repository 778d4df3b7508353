package com.norvivex.xs.utils

/**
 * Groups of items under int keys, seen as one flat list (adapter positions). Groups keep the
 * order in which their key was first used; an unknown key opens an empty group at the end.
 */
class GroupedItemList {
    private val groups = LinkedHashMap<Int, MutableList<Any?>>()

    fun getGroup(key: Int): MutableList<Any?> = groups.getOrPut(key) { ArrayList() }

    fun getGroupSize(key: Int) = getGroup(key).size

    // Replaces the group with this one item.
    fun <T> setItem(key: Int, item: T) = setItems(key, listOf(item))

    // Replaces the group; null leaves it empty.
    fun setItems(key: Int, list: List<*>?) {
        getGroup(key).clear()
        addItems(key, list)
    }

    fun addItems(key: Int, list: List<*>?) {
        val group = getGroup(key)
        if (list != null) group.addAll(list)
    }

    fun <T> addItem(key: Int, item: T) {
        getGroup(key).add(item)
    }

    // Puts the item at the front of its group.
    fun insertItem(key: Int, item: Any?) {
        getGroup(key).add(0, item)
    }

    fun clearGroup(key: Int) = getGroup(key).clear()

    fun clear() = groups.clear()

    fun getTotalCount() = groups.values.sumOf { it.size }

    fun getItem(position: Int): Any? = locate(position).let { getGroup(it.first)[it.second] }

    // The key of the group holding the position.
    fun getItemType(position: Int) = locate(position).first

    fun getIndexInGroup(position: Int) = locate(position).second

    // Flat position of the item, -1 when absent.
    fun indexOf(item: Any?): Int {
        var start = 0
        for (group in groups.values) {
            val index = group.indexOf(item)
            if (index >= 0) return start + index
            start += group.size
        }
        return -1
    }

    // Group key and index within that group of a flat position.
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for ((key, group) in groups) {
            if (position >= start && position < start + group.size) return Pair(key, position - start)
            start += group.size
        }
        throw IndexOutOfBoundsException("position $position of $start")
    }
}
