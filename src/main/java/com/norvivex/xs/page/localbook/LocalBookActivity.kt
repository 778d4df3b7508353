/*
 * Finds .txt files under external storage and the app's external files directory on an io thread,
 * then lists each as a row with a checkbox on the main thread. The rows list pairs every file with
 * its checkbox; the import button turns each checked file into a shelf book pointing at the file's
 * path, posts a shelf refresh and closes.
 */
package com.norvivex.xs.page.localbook

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.ad.EventBusPoster
import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.ad.ShelfStore
import com.norvivex.xs.bean.Books
import com.qw.xs.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * Lists the .txt files in storage; the checked ones join the shelf as local books.
 */
class LocalBookActivity : BaseActivity() {
    private val rows = arrayListOf<Pair<File, CheckBox>>()
    private lateinit var listView: LinearLayout
    private lateinit var emptyView: TextView

    override fun getLayoutId() = R.layout.activity_local_book

    override fun initViews() {
        listView = findViewById(R.id.mLocalBookList)
        emptyView = findViewById(R.id.mLocalBookEmptyTv)
        findViewById<View>(R.id.mImportBtn).setOnClickListener { importChosen() }
    }

    override fun loadData() {
        showLoading()
        Observable.fromCallable { findTxtFiles() }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { showFiles(it) }
    }

    private fun findTxtFiles(): List<File> {
        val found = arrayListOf<File>()
        // The app's own directory can lie inside the storage root, so one file may be found twice;
        // distinctBy keeps the first of each absolute path.
        listOfNotNull(Environment.getExternalStorageDirectory(), getExternalFilesDir(null)).forEach { scan(it, 0, found) }
        return found.distinctBy { it.absolutePath }
    }

    /**
     * depth counts directories below the root: scan(root, 0) lists the root, and with MAX_DEPTH 4
     * the deepest files found sit in root/a/b/c/d, whose subdirectories are not entered.
     */
    private fun scan(dir: File, depth: Int, found: MutableList<File>) {
        // listFiles gives null for unreadable directories, which are then skipped.
        dir.listFiles()?.forEach {
            if (it.isDirectory) {
                if (depth < MAX_DEPTH) scan(it, depth + 1, found)
            } else if (it.name.endsWith(".txt", true)) found.add(it)
        }
    }

    private fun showFiles(files: List<File>) {
        hideLoading()
        emptyView.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        for (file in files) {
            val row = layoutInflater.inflate(R.layout.item_local_book, listView, false)
            val checkBox = row.findViewById<CheckBox>(R.id.mLocalBookCb)
            checkBox.text = file.nameWithoutExtension
            row.findViewById<TextView>(R.id.mLocalBookPathTv).text = file.absolutePath
            listView.addView(row)
            rows.add(file to checkBox)
        }
    }

    private fun importChosen() {
        for ((file, checkBox) in rows) {
            if (!checkBox.isChecked) continue
            val book = Books.Book()
            // Only id, name, author and path are set; every other field keeps Books.Book's
            // default.
            book.book_id = SettingsStore.nextLocalBookId()
            book.book_name = file.nameWithoutExtension
            book.author = "本地"
            book.path = file.absolutePath
            ShelfStore.addBook(book)
        }
        // The refresh is posted and the screen closed even when nothing is checked.
        EventBusPoster.postRefreshCollectionList()
        finish()
    }

    companion object {
        private const val MAX_DEPTH = 4

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LocalBookActivity::class.java))
        }
    }
}
