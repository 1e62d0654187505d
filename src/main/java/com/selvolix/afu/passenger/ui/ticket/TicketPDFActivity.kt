/*
 * Shows a PDF downloaded from the URL passed in the "url" intent extra. onCreate builds a
 * RemotePDFViewPager, which starts the download and reports back through the DownloadFile.Listener
 * callbacks below. onSuccess then pages the file with a PDFPagerAdapter and only then adds the
 * pager to the root layout. onFailure and onProgressUpdate leave the screen unchanged.
 */
package com.selvolix.afu.passenger.ui.ticket

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.ui.base.BaseActivity

import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil

class TicketPDFActivity : BaseActivity(), DownloadFile.Listener {
    override fun onSuccess(url: String?, destinationPath: String?) {
        // The adapter is given the file name taken from the URL, not destinationPath.
        adapter = PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));

        remotePDFViewPager.setAdapter(adapter);

        val root = findViewById(R.id.root) as LinearLayout
        // The pager joins the view tree only here, after the download, at full width and
        // wrap-content height.
        root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    override fun onFailure(e: Exception?) {
    }

    override fun onProgressUpdate(progress: Int, total: Int) {
    }

    private lateinit var remotePDFViewPager: RemotePDFViewPager

    var adapter: PDFPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The pager is created with this activity as its listener but stays unattached until
        // onSuccess runs.
        remotePDFViewPager = RemotePDFViewPager(this, intent.getStringExtra("url"), this);

    }

    override fun getLayout(): Int = R.layout.activity_ticket_pdf

    override fun onDestroy() {
        super.onDestroy()
        adapter?.close()
    }
}
