package com.norlaria.response;

import java.util.List;

// Untuk Respon Cek Status
public class UserLibraryCheckResponse {

    /**
     * True if the video is in any list; the list names are given in types.
     */
    private boolean in_library;       // Apakah ada di list manapun?
    private List<String> types;       // List tipe

    public boolean isInLibrary() { return in_library; }
    public List<String> getTypes() { return types; }
}
