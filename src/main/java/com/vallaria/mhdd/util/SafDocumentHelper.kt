/*
 * Maps ordinary file paths under /storage/emulated/0/Android/data to Storage Access Framework tree
 * URIs, lists the child documents of such a tree, and tells whether a path points into that area.
 * Only a single shared instance exists, because the constructor is private; every helper sits in
 * the companion object and keeps no state. A typical caller first checks isAndroidDataPath, then
 * builds a URI with toTreeUri and passes it to listChildDocuments. On Android versions below 11,
 * isAndroidDataPath returns false.
 */
package com.vallaria.mhdd.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile

/**
 * SAF 文档操作辅助类，兼容 Android 11+ Scoped Storage
 * 提供对 /storage/emulated/0/Android/data/<包名> 目录的访问
 */
class SafDocumentHelper private constructor() {

    companion object {

        @JvmField
        val instance = SafDocumentHelper()

        /** Android 11 及以上需要使用 SAF 访问 */
        fun supportsScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        /**
         * 将普通文件路径转换为 SAF Tree URI
         * /storage/emulated/0/Android/data/<包名>/... → content://com.android.externalstorage.documents/tree/...
         */
        @JvmStatic
        fun toTreeUri(path: String): Uri {
            // 如果已经是 tree URI，直接 parse
            if (path.contains("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/")) {
                // Input that already contains the tree URI prefix is parsed as is, with no further
                // encoding.
                return Uri.parse(path)
            }
            // /storage/emulated/0/Android/data 前缀映射到 tree URI
            val prefix = "/storage/emulated/0/android/data"
            val sb = StringBuilder()
                .append("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata")
            // The whole path is lowercased before the prefix is removed; e.g.
            // /storage/emulated/0/Android/data/com.x/files becomes /com.x/files, split into "",
            // "com.x" and "files", and produces …primary%3AAndroid%2Fdata%2Fcom.x%2Ffiles.
            val relativePath = path.lowercase().replace(Regex(prefix), "")
            // SAF 路径分隔符编码为 %2F
            val segments = relativePath.split(Regex("/"))
            segments.forEach { segment ->
                if (segment.isNotEmpty()) {
                    sb.append("%2F").append(segment)
                }
            }
            return Uri.parse(sb.toString())
        }

    /** 列出 SAF treeUri 指向目录下的子文档 */
    fun listChildDocuments(context: Context, treeUri: Uri?): List<DocumentFile> {
        val contentResolver = context.contentResolver
        val children = mutableListOf<DocumentFile>()
        var cursor: Cursor? = null
        try {
            // If the URI is null or not a tree URI, the exception is caught, the cursor stays
            // null, and an empty list is returned.
            val docId = DocumentsContract.getDocumentId(treeUri)
            val childDocUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, docId)
            // Only the document ID column is requested; each child is then wrapped as a
            // single-document DocumentFile built under the same tree.
            cursor = contentResolver.query(
                childDocUri,
                arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID),
                null, null, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val childDocId = cursor.getString(0)
                val childUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, childDocId)
                val doc = DocumentFile.fromSingleUri(context, childUri)
                if (doc != null) {
                    children.add(doc)
                }
            }
            cursor.close()
        }
        return children
    }

    /** 判断路径是否属于 /Android/data 或其子目录（含 URL 编码形式） */
    fun isAndroidDataPath(path: String): Boolean {
        // Below Android 11 every path is reported as not belonging to Android/data.
        if (!supportsScopedStorage()) return false
        val lower = path.lowercase()
        // Matches both plain paths and percent-encoded SAF URIs, case-insensitively, anywhere in
        // the string.
        return lower.contains("/android/data") || lower == "/storage/emulated/0/android/data" ||
                lower.contains("android%2fdata")  // URL 编码的路径格式
    }
    }
}
