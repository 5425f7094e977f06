/*
 * Fetches the page at the given url, unpacks the packed JavaScript inside it and pulls out one
 * video address, which it returns as a one-element list. The constructor writes fixed Referer and
 * Origin values into the headers map, so the request in extract and the link's own headers both
 * carry them. Any step that finds nothing throws an exception instead of returning an empty list.
 */
package com.norlaria.extractor.server.mixdrop

import com.norlaria.extractor.js.unpacker.JsUnpacker
import com.norlaria.extractor.model.ExtractorLink
import com.norlaria.extractor.server.Server
import com.norlaria.extractor.util.HttpClient

class MixdropServer(
    url: String,
    headers: MutableMap<String, String>,
    timeoutMs: Int
) : Server(url, headers, timeoutMs) {

    companion object {
        private const val TAG = "MixdropServer"
        private const val DEFAULT_REFERER = "https://mixdrop.co/"
    }

    init {
        // Set default headers for Mixdrop
        this.headers["Referer"] = DEFAULT_REFERER
        this.headers["Origin"] = DEFAULT_REFERER
    }

    override fun extract(): List<ExtractorLink> {
        val links = mutableListOf<ExtractorLink>()
        
        // Get response from the server
        val response = HttpClient.get(url, headers, timeoutMs)
        
        if (response.isNullOrEmpty()) {
            throw Exception("Empty response from server")
        }

        // Check if response is packed
        if (!JsUnpacker.detect(response)) {
            throw Exception("Expected packed response not found")
        }

        // Extract the packed script
        val regex = Regex("eval(.*)")
        // The match starts at the first "eval" and, because the dot does not cross line breaks,
        // ends at the end of that line.
        val evalScript = regex.find(response)?.value
            ?: throw Exception("Expected response not found")

        // Unpack the script
        val unpackedScript = JsUnpacker.unpackAndCombine(evalScript)
            ?: throw Exception("Failed to unpack JavaScript code")

        // Extract video URL
        val videoUrlRegex = Regex("""wurl="?(.*?)";""")
        // The group is lazy, so it stops at the first quote followed by a semicolon; the opening
        // quote is optional.
        val videoUrlMatch = videoUrlRegex.find(unpackedScript)
        
        if (videoUrlMatch == null || videoUrlMatch.groupValues.size <= 1) {
            throw Exception("Video URL not found in response")
        }

        val videoUrl = "https:${videoUrlMatch.groupValues[1]}"

        // Create extractor link
        val extractorLink = ExtractorLink(
            name = "Mixdrop",
            source = "Mixdrop",
            url = videoUrl,
            quality = "Default",
            headers = headers.toMutableMap().apply { 
                put("Referer", DEFAULT_REFERER) 
            }
        )

        links.add(extractorLink)

        return links
    }
}
