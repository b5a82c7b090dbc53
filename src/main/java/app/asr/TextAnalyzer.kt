package app.asr

import app.util.result.Pair

/**
 * Title, key points and keywords of a transcript by plain counting rules. Words are Latin words of
 * two or more characters, lower-cased, and each pair of neighbouring Chinese characters. Sentences
 * end at Chinese or Latin end marks or a line break.
 */
object TextAnalyzer {
    private val sentenceEnd = Regex("[。！？!?；;\\n]+|\\.+(?=\\s|$)")
    private val wordRun = Regex("[A-Za-z][A-Za-z0-9']+|[\\u4e00-\\u9fff]+")

    private fun sentences(text: String) = text.split(sentenceEnd).map { it.trim() }.filter { it.isNotEmpty() }

    private fun words(text: String): List<String> =
        wordRun.findAll(text).flatMap { if (it.value[0] < '\u4e00') listOf(it.value.lowercase()) else it.value.windowed(2) }.toList()

    private fun wordCounts(text: String): Map<String, Int> = words(text).groupingBy { it }.eachCount()

    /** The first sentence, at most 20 characters. */
    fun extractTitle(text: String): String = sentences(text).firstOrNull()?.take(20).orEmpty()

    /** The five most frequent words, most frequent first; equal counts keep their first appearance order. */
    fun extractKeywords(text: String): List<String> =
        wordCounts(text).entries.sortedWith(SortOrderComparator(0)).take(5).map { it.key }

    /**
     * The three sentences whose words are most frequent over the whole text (mean count per word),
     * in their original order, one "• " line each.
     */
    fun extractActionItems(text: String): String {
        val counts = wordCounts(text)
        val all = sentences(text)
        val scored = all.indices.map { i -> Pair(i, words(all[i]).map { counts.getValue(it) }.average().takeIf { !it.isNaN() } ?: 0.0) }
        val top = scored.sortedWith(SortOrderComparator(1)).take(3).map { it.first }.sorted()
        return top.joinToString("\n") { BulletPrefixer.INSTANCE.invoke(all[it]) as String }
    }

    /** extractTitle under the name the voice import uses. */
    fun title(text: String): String = extractTitle(text)

    /** extractActionItems under the name the voice import uses. */
    fun summary(text: String): String = extractActionItems(text)

    /** extractKeywords under the name the voice import uses. */
    fun keywords(text: String): List<String> = extractKeywords(text)
}
