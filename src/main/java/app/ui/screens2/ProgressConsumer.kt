package app.ui.screens2

/**
 * The collector the clean-up loaders hand the engine's analysis progress (0..1) to: the first commit's
 * [StateFlowCollector], kinds 1 (a month's clean-up) and 2 (the next album's).
 */
typealias ProgressConsumer = StateFlowCollector
