package anime

/** Remote settings of the anime transform. */
data class AnimeTransformConfig(
    val standardDimension: Long? = null,
    val availableStyles: List<String>? = null,
    val showExemplary: Boolean? = null,
)
