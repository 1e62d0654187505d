// Stand-in for the PdfViewPager adapter: one page view per PDF page (file name and page number; no rendering), pages counted from the PDF's page objects.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSource;
import okio.Okio;

public class PDFPagerAdapter extends PagerAdapter {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private final Context context;
    private final String name;
    private int pages;

    // fileName: a path, or a file name in the cache dir where RemotePDFViewPager puts its downloads.
    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        File f = new File(fileName);
        if (!f.isAbsolute()) f = new File(context.getCacheDir(), fileName);
        name = f.getName();
        try (BufferedSource in = Okio.buffer(Okio.source(f))) {
            Matcher m = PAGE.matcher(in.readString(StandardCharsets.ISO_8859_1));
            while (m.find()) pages++;
        } catch (Exception e) {
            pages = 0;
        }
    }

    @Override
    public int getCount() { return pages; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setText(name + "\n" + (position + 1) + " / " + pages);
        container.addView(t, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return t;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }

    @Override
    public boolean isViewFromObject(View view, Object object) { return view == object; }

    // Nothing is held open: the page count is read once.
    public void close() {}
}
