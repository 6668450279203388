/*
 * Wraps one file that is reached either through a plain java.io.File or through a SAF
 * DocumentFile, and offers File-like queries over both. Every query picks its backend with the
 * same test: a non-null path that SafDocumentHelper.isAndroidDataPath rejects goes to file, and
 * anything else goes to documentFile. The path constructor always builds file and, for Android
 * data paths, also builds a tree Uri and a DocumentFile. The Uri constructor leaves path null, so
 * such instances always take the DocumentFile branch. getParentFile and listFiles build new
 * instances: File results go through the path constructor and DocumentFile results through the Uri
 * constructor.
 */
package com.vallaria.mhdd.bean

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.vallaria.mhdd.util.SafDocumentHelper
import java.io.File

/**
 * 同时兼容普通文件路径与 DocumentFile 的文件封装
 */
open class YoYoCompatFile {

    var path: String? = null
    var file: File? = null
    var context: Context? = null
    var filePathUri: Uri? = null
    var documentFile: DocumentFile? = null

    /**
     * A null Uri throws IllegalArgumentException.
     */
    constructor(filePathUri: Uri?, context: Context) {
        this.filePathUri = filePathUri
        this.context = context
        documentFile = DocumentFile.fromSingleUri(context, requireNotNull(filePathUri))
    }

    /**
     * path must be non-null; a null path throws a NullPointerException at File(path) before the
     * SAF check runs.
     */
    constructor(path: String?, context: Context) {
        this.path = path
        this.context = context
        this.file = File(path)
        if(SafDocumentHelper.isAndroidDataPath(path!!)) {
            // For an Android data path the DocumentFile fields are filled as well, so the methods'
            // else branches have a documentFile to use.
            this.filePathUri = SafDocumentHelper.toTreeUri(this.path!!)
            this.documentFile = DocumentFile.fromSingleUri(context, filePathUri!!)
        }
    }

    /**
     * 删除文件
     */
    fun delete() {
        if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            file!!.delete()
        } else {
            // Reached both for Uri-built instances and for Android data paths, where one of the
            // constructors has set documentFile; the Boolean result of delete is dropped in both
            // branches.
            documentFile!!.delete()
        }
    }

    /**
     * 文件是否存在
     */
    fun exists(): Boolean {
        return if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            file!!.exists()
        } else {
            documentFile!!.exists()
        }
    }

    /**
     * 获取文件绝对路径
     */
    fun getAbsolutePath(): String {
        return if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            file!!.absolutePath
        } else {
            // For the DocumentFile backend this is the Uri string, not a filesystem path.
            documentFile!!.uri.toString()
        }
    }

    /**
     * This needs context, which both constructors set.
     */
    fun getFromTreeDocumentFile(): DocumentFile? {
        if (context != null)
            // Requires documentFile to be set, meaning an instance built from a Uri or an Android
            // data path; its Uri is read again as a tree Uri.
            return DocumentFile.fromTreeUri(context!!, documentFile!!.uri)
        return null
    }

    /**
     * 获取不带路径的文件名
     */
    fun getName(): String? {
        return if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            file!!.name
        } else {
            documentFile!!.name
        }
    }

    /**
     * 上一层文件
     */
    fun getParentFile(): YoYoCompatFile? {
        return if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            // Example: "/sdcard/a/b.txt" yields a wrapper for "/sdcard/a", while "/" has no parent
            // and yields null.
            val parentFile = File(path)
            if (parentFile.parent == null || context == null) {
                null
            } else {
                YoYoCompatFile(parentFile.parent, context!!)
            }
        } else {
            // Returns null when the DocumentFile reports no parent; otherwise the parent is
            // wrapped by its Uri, so it stays on the DocumentFile branch.
            if (documentFile!!.parentFile == null || context == null) {
                null
            } else {
                YoYoCompatFile(documentFile!!.parentFile!!.uri, context!!)
            }
        }
    }

    /**
     * 是否是文件夹
     */
    fun isDirectory(): Boolean {
        return if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            File(path).isDirectory
        } else {
            documentFile!!.isDirectory
        }
    }

    /**
     * 是否是文件
     */
    fun isFile(): Boolean {
        return if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            File(path).isFile
        } else {
            documentFile!!.isFile
        }
    }

    /**
     * 文件修改时间
     */
    fun lastModified(): Long {
        return if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            file!!.lastModified()
        } else {
            documentFile!!.lastModified()
        }
    }

    /**
     * 文件长度
     */
    fun length(): Long {
        return if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            file!!.length()
        } else {
            documentFile!!.length()
        }
    }

    /**
     * 获取文件列表，为空时返回null
     */
    fun listFiles(context: Context): Array<YoYoCompatFile>? {
        // A null listing and an empty directory both return null, so callers cannot tell an empty
        // folder from a failed listing.
        return if (path != null && !SafDocumentHelper.isAndroidDataPath(path!!)) {
            try {
                // File.listFiles returns null when the path is not a readable directory.
                val children = file!!.listFiles() ?: return null
                if (children.isEmpty()) return null
                val list = mutableListOf<YoYoCompatFile>()
                children.forEach {
                    list.add(YoYoCompatFile(it.path, context))
                }
                list.toTypedArray()
            } catch(e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            // Lists through filePathUri rather than documentFile and passes it to
            // SafDocumentHelper even if it is null. Each child is wrapped by its Uri, so it also
            // uses the DocumentFile branch.
            val list = SafDocumentHelper.listChildDocuments(context, filePathUri) ?: return null
            if (list.isEmpty()) return null
            val yoList = mutableListOf<YoYoCompatFile>()
            list.forEach {
                yoList.add(YoYoCompatFile(it.uri, context))
            }
            yoList.toTypedArray()
        }
    }

    override fun toString(): String {
        return "YoYoCompatFile(path=$path, file=$file, context=$context, filePathUri=$filePathUri, documentFile=$documentFile)"
    }

}
