/*
 * Default for the checked calendar ids: an empty set, so no calendar is checked.
 */
package sony.wena.models.repository.preference

/**
 * カレンダーのデフォルト選択一覧のidのデフォルト値
 * 空集合とする
 */
internal object EmptyCheckedCalendarIds : () -> Set<String> {
    override fun invoke(): Set<String> = emptySet()
}
