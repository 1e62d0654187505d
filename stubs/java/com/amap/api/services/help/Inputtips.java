// Stand-in for AMap's search servers (input tips): the places of /places.json in the asked city whose name or address holds the typed text.
package com.amap.api.services.help;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) { this.query = query; }

    public void setInputtipsListener(InputtipsListener listener) { this.listener = listener; }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        for (Places.Place p : Places.ALL)
            if (Places.inCity(p, query.city) && (p.name.contains(query.keyword) || p.address.contains(query.keyword))) tips.add(new Tip(p));
        Places.post(() -> listener.onGetInputtips(tips, tips.isEmpty() ? Places.NO_RESULT : AMapException.CODE_AMAP_SUCCESS));
    }
}
