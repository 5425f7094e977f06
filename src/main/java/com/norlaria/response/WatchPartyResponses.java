/*
 * Models the JSON replies of the watch-party endpoints as Gson-mapped classes with public fields,
 * each bound to its JSON key through SerializedName. The create, join and list replies share one
 * room shape: JoinResponse holds a single RoomData and RoomsListResponse holds a list of them, so
 * any change to RoomData affects all three. Keys missing from a reply keep Gson's defaults, so
 * success reads false, numbers read zero and objects read null.
 */
package com.norlaria.response;

import com.google.gson.annotations.SerializedName;
import com.norlaria.models.User;

import java.util.List;

/**
 * Only a namespace for the nested static reply classes; it declares no fields of its own.
 */
public class WatchPartyResponses {

    // ═══════════════ استجابة إنشاء غرفة ═══════════════

    public static class CreateResponse {
        @SerializedName("success")
        public boolean success;

        @SerializedName("data")
        public RoomData data;

        @Override
        public String toString() {
            return "CreateResponse{" +
                    "success=" + success +
                    ", data=" + data +
                    '}';
        }

        /**
         * بيانات الغرفة التفصيلية
         */
        public static class RoomData {
            /**
             * The JSON key is "partyid" with no underscore, unlike the snake_case keys around it,
             * so the annotation must match it exactly.
             */
            @SerializedName("partyid")
            public int partyid;

            @SerializedName("room_code")
            public String roomCode;

            @SerializedName("firebase_node")
            public String firebaseNode;

            @SerializedName("video_url")
            public String videoUrl;

            @SerializedName("video_title")
            public String videoTitle;

            @SerializedName("video_subtitle")
            public String videoSubtitle;

            @SerializedName("video_cover")
            public String videoCover;

            @SerializedName("video_id")
            public int videoId;

            @SerializedName("episode_id")
            public int episodeId;

            /**
             * Nested host object, left null when the reply carries no host.
             */
            @SerializedName("host")
            public Host host;

            @Override
            public String toString() {
                // Lists every field except host, so a logged room does not show who hosts it.
                return "RoomData{" +
                        "partyid=" + partyid +
                        ", roomCode='" + roomCode + '\'' +
                        ", firebaseNode='" + firebaseNode + '\'' +
                        ", videoUrl='" + videoUrl + '\'' +
                        ", videoTitle='" + videoTitle + '\'' +
                        ", videoSubtitle='" + videoSubtitle + '\'' +
                        ", videoCover='" + videoCover + '\'' +
                        ", videoId=" + videoId +
                        ", episodeId=" + episodeId +
                        '}';
            }

            /**
             * معلومات المضيف
             */
            public static class Host {
                @SerializedName("id")
                public int id;

                @SerializedName("name")
                public String name;

                @SerializedName("avatar")
                public String avatar;
            }
        }
    }

    // ═══════════════ استجابة الانضمام ═══════════════

    public static class JoinResponse {
        @SerializedName("success")
        public boolean success;

        @SerializedName("data")
        public CreateResponse.RoomData data;
    }

    // ═══════════════ استجابة قائمة الغرف ═══════════════

    public static class RoomsListResponse {
        @SerializedName("success")
        public boolean success;

        @SerializedName("data")
        public List<CreateResponse.RoomData> data;
    }

    // ═══════════════ استجابة البحث عن المستخدمين ═══════════════

    public static class UserSearchResponse {
        /**
         * Unlike the other replies here, there is no success flag; the list sits under "users" at
         * the top level.
         */
        @SerializedName("users")
        public List<User> users;
    }

    // ═══════════════ استجابة عامة ═══════════════

    public static class BaseResponse {
        /**
         * Generic reply for calls that return only an outcome and a message.
         */
        @SerializedName("success")
        public boolean success;

        @SerializedName("message")
        public String message;
    }
}
