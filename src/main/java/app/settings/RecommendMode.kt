package app.settings

/** How the next batch is chosen; stored under "recommend_mode". */
enum class RecommendMode { RANDOM_WALK, SIMILAR }
