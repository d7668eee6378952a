/*
 * Lets the user pick files from the LogMaker log directory and returns their canonical paths as
 * the activity result. onCreate lists that directory into a FileAdapter, whose row clicks toggle
 * each file in its selection list and set the row's checkbox. Every checkbox change calls back
 * onCheckedChanged, which enables the confirm button only while the selection is non-empty.
 * onClick on the confirm button turns the selection into paths, calls LogMaker.flushCacheers and
 * finishes with RESULT_OK.
 */
package com.android.logmaker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.ListView
import android.widget.TextView
import com.android.logmaker.LogMaker
import com.android.logmaker.R
import java.io.File
import java.io.IOException

class LogPickActivity : Activity(), View.OnClickListener, OnCheckedChangeListener {
    companion object {
        /** The result extra that holds the canonical paths of the picked log files. */
        const val EXTRA_LOG_PATHS = "extra_log_paths"
    }

    private var adapter: FileAdapter? = null
    /**
     * This runs for every checkbox change, including ones made while rows are bound, and it
     * rereads the adapter's selection rather than trusting isChecked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val selectedFiles = adapter!!.getSelectedFiles()
        val confirmButton = findViewById<Button>(R.id.btn_ok)
        confirmButton.isEnabled = selectedFiles != null && !selectedFiles.isEmpty()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_ok -> {
                val files: List<File>? = adapter!!.getSelectedFiles()
                val paths = ArrayList<String>()
                if (files != null) {
                    for (f in files) {
                        try {
                            // canonicalPath can throw, and such a file is logged and skipped, so
                            // the result can hold fewer paths than were picked.
                            paths.add(f.canonicalPath)
                        } catch (e: IOException) {
                            LogMaker.errorTagged("LogPickActivity", "IOException")
                        }
                    }
                }
                LogMaker.flushCacheers()
                val data = Intent()
                data.putStringArrayListExtra(EXTRA_LOG_PATHS, paths)
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Selection lives in selectedFiles rather than in row views, so it survives view recycling
     * while scrolling.
     */
    private class FileAdapter internal constructor(
        private val mContext: Context, files: List<File>?,
        private val mCheckListener: OnCheckedChangeListener
    ) : BaseAdapter() {
        /**
         * A null list, meaning no log path or an unreadable directory, becomes empty, so the list
         * shows no rows.
         */
        private val files: List<File> = files ?: mutableListOf()
        private val selectedFiles = ArrayList<File>()
        fun getSelectedFiles(): List<File>? {
            return selectedFiles
        }

        override fun getCount(): Int {
            return files.size
        }

        override fun getItem(position: Int): Any? {
            // An out-of-range position yields null instead of throwing.
            return if (files.isEmpty() || position >= files.size) null else files[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val vh: ViewHolder
            val v: View
            if (convertView == null) {
                v = View.inflate(mContext, R.layout.item_log_pick, null)
                val checkBox = v.findViewById<CheckBox>(R.id.cb_check)
                val fileNameView = v.findViewById<TextView>(R.id.tv_file_name)
                vh = ViewHolder(checkBox, fileNameView)
                v.tag = vh
            } else {
                v = convertView
                vh = convertView.tag as ViewHolder
            }
            if (files.isEmpty() || position >= files.size) {
                return v
            }
            val f = files[position]
            // Clicking the row toggles the selection; the checkbox itself is not clickable
            v.setOnClickListener {
                // For example, on an unchecked row f is added first and the box is checked second,
                // so onCheckedChanged already sees the new selection.
                val select = !vh.checkBox.isChecked
                if (select) {
                    if (!selectedFiles.contains(f)) {
                        selectedFiles.add(f)
                    }
                } else {
                    if (selectedFiles.contains(f)) {
                        selectedFiles.remove(f)
                    }
                }
                vh.checkBox.isChecked = select
            }
            // The listener is attached before isChecked is set, so binding a row whose state flips
            // also recomputes the button, which is harmless.
            vh.checkBox.setOnCheckedChangeListener(mCheckListener)
            vh.checkBox.isClickable = false
            vh.checkBox.isChecked = selectedFiles.contains(f)
            vh.fileNameView.text = f.name
            vh.fileNameView.isClickable = false
            return v
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_pick)
        findViewById<View>(R.id.btn_ok).setOnClickListener(this)
        val confirmButton = findViewById<Button>(R.id.btn_ok)
        // The button stays disabled until the first checkbox change finds a non-empty selection.
        confirmButton.isEnabled = false
        // This is null when logFilePath is null or listFiles fails, and subdirectories are listed
        // too, in no guaranteed order.
        val files = LogMaker.logFilePath?.let { File(it).listFiles()?.toList() }
        adapter = FileAdapter(this, files, this)
        val lvLog = findViewById<ListView>(R.id.lv_log)
        lvLog.adapter = adapter
    }

    /**
     * Each row's view holds one of these as its tag, so recycled rows skip findViewById.
     */
    private class ViewHolder internal constructor(
        internal val checkBox: CheckBox,
        internal val fileNameView: TextView
    )
}
