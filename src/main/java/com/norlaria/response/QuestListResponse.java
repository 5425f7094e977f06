/*
 * Wrapper holding the list of quests read from the quests key.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.QuestItem;

import java.util.List;

public class QuestListResponse {
    @SerializedName("quests") public List<QuestItem> quests;
}
