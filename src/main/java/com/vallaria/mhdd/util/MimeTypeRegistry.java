/*
 * Maps file suffixes to a kind number and a MIME type, using a list searched from the start.
 * Lookups ignore case and return the first matching entry, so with duplicate suffixes the entry
 * added first wins. Entries come from putEntry or from mergeFrom, which copies another registry's
 * entries as new objects.
 */
package com.vallaria.mhdd.util;

import java.util.ArrayList;
import java.util.List;

public  class MimeTypeRegistry {
    List<MimeEntry> entries = new ArrayList<>();

    private void addEntry(MimeEntry entry) {
        if (entry != null) {
            putEntry(entry.getSuffix(), entry.getKind(), entry.getMimeType());
        }
    }

    public boolean containsSuffix(String suffix) {
        if (suffix != null) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getSuffix().equalsIgnoreCase(suffix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null for a null or unknown suffix.
     */
    public String getMimeType(String suffix) {
        if (suffix != null) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getSuffix().equalsIgnoreCase(suffix)) {
                    return entries.get(i).getMimeType();
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 for a null or unknown suffix.
     */
    public int getKind(String suffix) {
        if (suffix != null) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getSuffix().equalsIgnoreCase(suffix)) {
                    return entries.get(i).getKind();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the live list; changes to it affect every lookup.
     */
    public List<MimeEntry> getEntries() {
        return entries;
    }

    /**
     * A null suffix is logged and dropped, but a null MIME type is stored as given. Suffixes are
     * not checked for duplicates.
     */
    public void putEntry(String suffix, int kind, String mimeType) {
        MimeEntry entry = new MimeEntry();
        if (suffix != null) {
            entry.setSuffix(suffix);
            entry.setKind(kind);
            entry.setMimeType(mimeType);
            entries.add(entry);
        } else {
            Logger.debug("MineTypeUtil", "put suffix == null");
        }
    }

    /**
     * Each entry is copied through putEntry, so later changes to the other registry's entries do
     * not reach this one.
     */
    public void mergeFrom(MimeTypeRegistry registry) {
        if (registry == null) {
            return;
        }
        List<MimeEntry> otherEntries = registry.getEntries();
        for (int i = 0; i < otherEntries.size(); i++) {
            addEntry(otherEntries.get(i));
        }

    }

    /**
     * Inner, non-static class; a new entry holds an empty suffix and MIME type and kind 0 until
     * putEntry sets them.
     */
    class MimeEntry {
        private String suffix = "";
        private int kind = 0;
        private String mimeType = "";

        public String getMimeType() {
            return mimeType;
        }

        public int getKind() {
            return kind;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }
}
