package com.norlaria.extractor.js.unpacker

/**
 * Unpacks scripts packed with the "eval(function(p,a,c,k,e,d)" packer: the payload p has every
 * word replaced by its index in the word list k, written in base a.
 */
object JsUnpacker {
    private const val DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

    private val PACKED_START = Regex("""eval\s*\(\s*function\s*\(\s*p\s*,\s*a\s*,\s*c\s*,\s*k\s*,\s*e\s*,\s*""")

    // The arguments of the call: payload, radix, word count and the word list
    private val PACKED_ARGS = Regex(
        """\}\s*\(\s*'(.*)',\s*(\d+|\[\]),\s*(\d+),\s*'(.*?)'\.split\('\|'\)""",
        RegexOption.DOT_MATCHES_ALL
    )

    private val WORD = Regex("""\b\w+\b""")

    fun detect(script: String): Boolean = PACKED_START.containsMatchIn(script)

    /**
     * Unpacks every packed script in the text and joins the results with newlines; null when
     * none could be unpacked.
     */
    fun unpackAndCombine(script: String): String? {
        // Each packed call is cut out up to the next call's start. Otherwise the greedy payload
        // group would run on to the last call in the text.
        val starts = PACKED_START.findAll(script).map { it.range.first }.toList()
        val unpacked = starts.mapIndexedNotNull { i, start ->
            val end = if (i + 1 < starts.size) starts[i + 1] else script.length
            unpack(script.substring(start, end))
        }
        return if (unpacked.isEmpty()) null else unpacked.joinToString("\n")
    }

    private fun unpack(packed: String): String? {
        val args = PACKED_ARGS.find(packed) ?: return null
        val payload = args.groupValues[1].replace("\\\\", "\\").replace("\\'", "'")
        // A radix written as [] falls back to 62.
        val radix = args.groupValues[2].toIntOrNull() ?: 62
        val words = args.groupValues[4].split("|")
        if (radix < 2 || radix > DIGITS.length) return null

        return WORD.replace(payload) { match ->
            val index = unbase(match.value, radix)
            // A token stays as written when it is not a valid number in the radix, points past the
            // list, or maps to an empty entry.
            if (index in words.indices && words[index].isNotEmpty()) words[index] else match.value
        }
    }

    private fun unbase(word: String, radix: Int): Int {
        var value = 0L
        for (ch in word) {
            val digit = DIGITS.indexOf(ch)
            if (digit < 0 || digit >= radix) return -1
            // For example, "1a" in base 36 is 1 × 36 + 10 = 46.
            value = value * radix + digit
            // Checked after every digit. The Long cannot overflow first, since value was at most
            // Int.MAX_VALUE before the multiply.
            if (value > Int.MAX_VALUE) return -1
        }
        return value.toInt()
    }
}
