package com.norlaria.extractor.model

/**
 * One playable link found by a server. Java builds it with all five arguments in this order;
 * headers may be null for a link that needs none.
 */
data class ExtractorLink(
    val name: String,
    val source: String,
    val url: String,
    val quality: String,
    val headers: Map<String, String>?
)
