package app.again.android.libs

/**
 * A quarter of the heap the VM may use, in bytes, capped at Int.MAX_VALUE.
 */
@JvmField
val MAX_MEMORY_CACHE_SIZE: Int = (Runtime.getRuntime().maxMemory() / 4).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
