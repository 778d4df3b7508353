package com.norvivex.xs.page.read

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.google.gson.Gson
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.ad.ReadProgressStore
import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.bean.Books
import com.norvivex.xs.bean.Chapter
import com.norvivex.xs.bean.History
import com.norvivex.xs.db.BookDatabase
import com.norvivex.xs.db.HistoryMapper
import com.norvivex.xs.db.HistoryTable
import com.norvivex.xs.page.comment.moreComment.CommentDialog
import com.norvivex.xs.utils.ToastUtil
import com.qw.xs.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * Shows a book one chapter at a time, from the server or from an imported .txt file, and reopens
 * at the chapter last shown.
 */
class ReadActivity : BaseActivity() {
    private lateinit var book: Books.Book
    private var chapters: List<Chapter> = emptyList()
    private var index = 0
    private lateinit var titleTv: TextView
    private lateinit var contentTv: TextView
    private lateinit var scrollView: ScrollView

    override fun getLayoutId(): Int {
        book = Gson().fromJson(intent.getStringExtra(EXTRA_BOOK), Books.Book::class.java)
        return R.layout.activity_read
    }

    override fun initViews() {
        titleTv = findViewById(R.id.mReadTitleTv)
        contentTv = findViewById(R.id.mReadContentTv)
        scrollView = findViewById(R.id.mReadScrollView)
        findViewById<View>(R.id.mPrevChapterBtn).setOnClickListener {
            if (index > 0) showChapter(index - 1) else ToastUtil.show("已经是第一章")
        }
        findViewById<View>(R.id.mNextChapterBtn).setOnClickListener {
            if (index < chapters.size - 1) showChapter(index + 1) else ToastUtil.show("已经是最后一章")
        }
        findViewById<View>(R.id.mReadCommentBtn).setOnClickListener { CommentDialog(this, book.book_id).show() }
        SettingsStore.setDuringReadBook(book)
    }

    override fun loadData() {
        showLoading()
        val path = book.path
        val source = if (path != null) {
            Observable.fromCallable { splitChapters(File(path)) }
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else ApiClient.getInstance().getChapters(book.book_id)
        source.subscribe({ showChapters(it) }, {
            hideLoading()
            ToastUtil.show("加载失败")
        })
    }

    private fun showChapters(list: List<Chapter>) {
        hideLoading()
        chapters = list
        if (list.isNotEmpty()) {
            showChapter(ReadProgressStore.getInstance().getChapter(book.book_id).coerceIn(0, list.size - 1))
        }
    }

    // Remembers the chapter and writes it to the reading history.
    private fun showChapter(i: Int) {
        index = i
        titleTv.text = chapters[i].title
        contentTv.text = chapters[i].content
        scrollView.scrollTo(0, 0)
        ReadProgressStore.getInstance().setChapter(book.book_id, i)
        val history = History()
        history.book_id = book.book_id
        history.book_name = book.book_name
        history.cover = book.cover
        history.chapter = i
        history.time = System.currentTimeMillis()
        BookDatabase.defaultHelper.writableDatabase.insertWithOnConflict(HistoryTable.tableName(), null,
                HistoryMapper.toValues(history), SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        private const val EXTRA_BOOK = "BOOK"
        private val CHAPTER_TITLE = Regex("^第.{1,10}章")

        @JvmStatic
        fun start(context: Context, book: Books.Book) {
            context.startActivity(Intent(context, ReadActivity::class.java).putExtra(EXTRA_BOOK, Gson().toJson(book)))
        }

        /**
         * A line starting "第…章" opens a chapter; text before the first one (or a file without
         * any) forms a chapter titled by the file name.
         */
        private fun splitChapters(file: File): List<Chapter> {
            val chapters = arrayListOf<Chapter>()
            for (line in file.readLines()) {
                val trimmed = line.trim()
                if (CHAPTER_TITLE.containsMatchIn(trimmed)) {
                    chapters.add(chapter(trimmed))
                } else if (chapters.isNotEmpty() || trimmed.isNotEmpty()) {
                    if (chapters.isEmpty()) chapters.add(chapter(file.nameWithoutExtension))
                    chapters.last().content += line + "\n"
                }
            }
            return chapters
        }

        private fun chapter(title: String): Chapter {
            val chapter = Chapter()
            chapter.title = title
            chapter.content = ""
            return chapter
        }
    }
}
