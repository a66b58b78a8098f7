/*
 * Collects file helpers for a log library: copying assets and files, creating files and folders,
 * rotating dated log files, deleting folder trees, saving bitmaps as JPEG, and zipping or
 * unzipping. Zipping walks the source path through zipFileOrDirectory, which recurses into folders
 * and writes one entry per regular file, named by its slash-joined relative path. Unzipping reads
 * each ZipFile entry and passes its name through resolveInside, so the target's canonical path
 * must stay under the output folder. It then creates the parent folders and streams the content.
 * The object holds no state, so its methods can be called in any order.
 */
package com.quavoto.loglibrary

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object FileZipUtils {

    //添加文件或文件夹到压缩包
    private fun zipFileOrDirectory(out: ZipOutputStream, fileOrDirectory: File, curPath: String) {
        // curPath is the prefix of folder names already walked, each ending in "/". For example, a
        // file "a.log" inside folder "logs" at the top gets the entry name "logs/a.log".
        if (!fileOrDirectory.isDirectory) {// 压缩文件
            val buffer = ByteArray(4096)
            var bytes_read: Int
            try {
                FileInputStream(fileOrDirectory).use { `in` ->
                    val entry = ZipEntry(curPath + fileOrDirectory.name)
                    out.putNextEntry(entry)
                    // read returns the number of bytes filled, up to 4096, or -1 at end of stream.
                    // Only that count is written, so a short last read adds no stale buffer bytes.
                    while (`in`.read(buffer).also { bytes_read = it } != -1) {
                        out.write(buffer, 0, bytes_read)
                    }
                    out.closeEntry()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // The same exception is rethrown after printing, so zip's catch receives it and
                // its finally still closes the ZipOutputStream.
                throw e
            }
        } else {// 压缩目录
            val files = fileOrDirectory.listFiles()
            for (file in files) {
                // The folder's own name is added to the prefix. Empty folders produce no entry,
                // because only files call putNextEntry.
                zipFileOrDirectory(out, file, curPath + fileOrDirectory.name +  "/")
            }
        }
    }

    // 将assets文件夹下的文件复制到指定目录并写入（先创建文件，再写入内容）
    fun copyAssetAndWrite(context: Context, assetsFileName: String, destPath: String): Boolean {
        // Returns true when the file already holds content or was just written. Returns false when
        // the file cannot be created or any IOException occurs.
        return try {
            val destFile = File(destPath)
            if (!destFile.exists()) {
                destFile.mkdirs()
            }
            // 创建输出文件
            val filePath = destPath + File.separator + assetsFileName
            val file = File(filePath)
            if (!file.exists()) {
                if (!file.createNewFile()){
                    return false
                }
            } else {
                // An existing file longer than 10 bytes is treated as already copied and left as
                // is. A file of 10 bytes or less is rewritten from the asset.
                if (file.length() > 10){
                    return true
                }
            }
            // 将assets中的内容写到文件中
            context.assets.open(assetsFileName).use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(1024)
                    // Copies in 1024-byte chunks until read returns -1. FileOutputStream truncates
                    // the file first, so a short leftover file is fully replaced.
                    var length = input.read(buffer)
                    while (length != -1) {
                        output.write(buffer, 0, length)
                        length = input.read(buffer)
                    }
                    output.flush()
                }
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    //复制文件
    fun copyFile(from: String, to: String) {
        try {
            // transferFrom copies from position 0 up to the source size into a truncated target.
            // Errors are only logged as a warning, so the caller gets no sign of failure.
            FileInputStream(File(from)).channel.use { inputChannel ->
                FileOutputStream(File(to)).channel.use { outputChannel -> outputChannel.transferFrom(inputChannel, 0, inputChannel.size()) }
            }
        } catch (e: Exception) {
            Log.w("copyFile", "error occur while copy", e)
        }
    }

    /**
     * 创建新文件
     * @param path String 文件路径
     * @param name String 文件名
     * @return File 新文件
     */
    fun createFile(path: String, name: String): File {
        // The result of createNewFile is ignored, and the File is returned either way. An
        // IOException from createNewFile propagates to the caller.
        var file = File(path, name)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }
    /**
     * 创建新文件夹
     * @param path String 文件夹路径
     * @return File 新文件夹
     */
    fun createFolder(path: String): File {
        // mkdirs also creates any missing parents, and its result is not checked.
        var folder = File(path)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }
    /**
     * 生成新文件
     * 文件夹下日志数量达到规定数量时，删除最后修改时间最早的一个
     */
    fun createLogFile(path: String, date: Date): File {
        // The name follows the year-month-day pattern, so every call for the same day maps to the
        // same file.
        val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val dateStr: String = sdf1.format(date)
        val fileDir: File = File(path)
        val files: Array<File>? = fileDir.listFiles()
        // When the folder already holds MAX_FILE_SAVE or more entries, only the single entry with
        // the oldest lastModified is deleted. A count over the limit therefore shrinks by one per
        // call.
        if (files != null && files.size >= CHLogUtils.MAX_FILE_SAVE) {
            if (files.size > 1) {
                files.sortBy { it.lastModified() }
            }
            deleteFile(files[0])
        }
        // The returned File is not created here. It may already exist if that day's log was
        // written earlier.
        return File(path, "${dateStr}.log")
    }
    /**
     * 删除文件/文件夹
     */
    fun deleteFile(file: File) {
        if (file.exists()) {
            // Children are deleted depth first, because File.delete removes a folder only when it
            // is empty.
            if (file.isDirectory) {
                val files = file.listFiles()
                for (childFile in files!!) {
                    deleteFile(childFile)
                }
                file.delete()
            } else if (file.isFile) {
                file.delete()
            }
        }
    }
    /**
     * 删除文件/文件夹内的所有文件，但保留该文件/文件夹
     */
    fun deleteFiles(file: File) {
        file.let {
            if (it.exists()) {
                if (it.isDirectory) {
                    // Each child is deleted on its own, and any Throwable is swallowed, so one
                    // failure does not stop the rest. The folder itself, and a plain file passed
                    // in, are kept.
                    val files: Array<File> = it.listFiles()!!
                    for (childFile: File in files) {
                        try {
                            deleteFile(childFile)
                        } catch (e: Throwable) {
                        }
                    }
                } else if (it.isFile) {
                }
            }
        }
    }
    /**
     * 保存Bitmap到File
     * @param file  保存到的文件
     * @param bitmap 需要保存的图片
     */
    fun saveBitmapToFile(file: File, bitmap: Bitmap) {
        try {
            // The target file is overwritten at JPEG quality 100. Exceptions are logged and
            // rethrown to the caller.
            FileOutputStream(file).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
        } catch (e: Exception) {
            Log.w("saveBitmapToFile", "error occur while save bitmap", e)
            throw e
        }
    }
    /**
     * 对文件按日期排序
     */
    fun sortFiles(files: Array<File>): Array<File> {
        // 先排序
        var arr = files
        if (arr.size > 1) {
            // sortBy reorders the given array in place, oldest lastModified first, and the same
            // array is returned.
            arr.sortBy { it.lastModified() }
        }
        return arr
    }

    /**
     * 解压缩功能.
     * 解压zipPath文件到outputDirectory文件夹下
     *
     * @param zipPath         待解压的压缩文件的路径
     * @param outputDirectory 解压到哪个文件夹下
     */
    @Throws(IOException::class)
    private fun resolveInside(outputDirectory: String, relativePath: String): File {
        // Canonical paths resolve ".." segments and symbolic links. For example, "a/../../x" under
        // "/out" becomes "/x" and fails the check below.
        val base = File(outputDirectory + File.separator).canonicalPath
        val target = File(outputDirectory + File.separator + relativePath)
        val targetPath = target.canonicalPath
        // The trailing separator keeps a sibling such as "/out2" from passing as inside "/out".
        // The base folder itself is also accepted.
        val prefix = base.trimEnd(File.separatorChar) + File.separator
        if (targetPath != base && !targetPath.startsWith(prefix)) {
            throw IOException("Zip entry is outside of the target dir: $relativePath")
        }
        // The returned File keeps the non-canonical path built from the entry name.
        return target
    }

    @Throws(IOException::class)
    fun unzip(zipPath: String?, outputDirectory: String) {
        var zip: ZipFile? = null
        try {
            zip = ZipFile(zipPath)
            //开始解压
            val entries = zip.entries()
            //创建解压缩目标文件夹
            File(outputDirectory).mkdirs()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val entryName = entry.name
                var `is`: InputStream? = null
                var fos: FileOutputStream? = null
                try {
                    //如果是文件夹,就创建个文件夹
                    if (entry.isDirectory) {
                        val name = entry.name
                        // Directory entry names end with "/", which is dropped here, so "logs/"
                        // becomes "logs".
                        val directoryPath = name.substring(0, name.length - 1)
                        val directory = resolveInside(outputDirectory, directoryPath)
                        directory.mkdirs()
                    } else {
                        // Only the segment before the first separator is created here, for both
                        // "\\" and "/" names. Deeper parents are created just before the file is
                        // written.
                        val index = entryName.indexOf("\\")
                        if (index != -1) {
                            val childDirectory = resolveInside(outputDirectory, entryName.substring(0, index))
                            childDirectory.mkdirs()
                        }
                        val index1 = entryName.indexOf("/")
                        if (index1 != -1) {
                            val childDirectory = resolveInside(outputDirectory, entryName.substring(0, index1))
                            childDirectory.mkdirs()
                        }
                        //如果是文件，就先创建一个文件，然后用io流把内容copy过去
                        val targetFile = resolveInside(outputDirectory, entry.name)
                        // Creates every missing parent, so "a/b/c.log" gets "a/b" even though only
                        // "a" was made above.
                        targetFile.parentFile?.mkdirs()
                        //创建該檔案并置換其內容
                        `is` = zip.getInputStream(entry)
                        fos = FileOutputStream(targetFile)
                        // FileOutputStream truncates any existing file at that path before copyTo
                        // streams the entry into it.
                        `is`.copyTo(fos)
                        fos.flush()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Any IOException, including a rejection from resolveInside, is wrapped in a
                    // new IOException whose message embeds the original. The outer catch wraps it
                    // once more.
                    throw IOException("解压失败：$e")
                } finally {
                    // Failures on closing the streams are ignored, so the next entry, or the error
                    // above, carries on.
                    try {
                        `is`?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw IOException("解压失败：$e")
        } finally {
            try {
                // The ZipFile is closed whether extraction finished normally or with an error.
                zip?.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * 压缩文件和文件夹
     * 将sourcePath对应的文件或者文件夹压缩到zipPath
     *
     * @param sourcePath 源文件或文件夹
     * @param zipPath    生成的zip路径
     */
    fun zip(sourcePath: String?, zipPath: String?) {
        var out: ZipOutputStream? = null
        try {
            // FileOutputStream creates the zip file or truncates an existing one.
            val zipFile = File(zipPath)
            val fileOrDirectory = File(sourcePath)
            out = ZipOutputStream(FileOutputStream(zipFile))
            // A single file becomes one top-level entry. For a folder, its children become
            // top-level entries, so the source folder's own name appears in no entry path.
            if (fileOrDirectory.isFile) {
                zipFileOrDirectory(out, fileOrDirectory, "")
            } else {
                // listFiles returns null when the path is missing or cannot be listed, and this
                // throws in that case.
                val entries = fileOrDirectory.listFiles() ?: throw IOException("Cannot list files of $sourcePath")
                for (entry in entries) {
                    zipFileOrDirectory(out, entry, "")
                }
            }
        } catch (e: IOException) {
            // some error arise
            e.printStackTrace()
            throw e
        } finally {
            try {
                // Closing writes the zip's central directory. A failure here is only printed, not
                // rethrown.
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }
}
