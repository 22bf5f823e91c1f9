// Stand-in for the obvadex ad mediation core's ObvaDexAD (ad services): the app's ad request (position id
// and the container view the ad is shown in).
package com.obvadex.b.main.info;

import android.view.ViewGroup;

public class ObvaDexAD {
    private final String positionid;
    private final ViewGroup view;

    private ObvaDexAD(Builder builder) {
        this.positionid = builder.positionid;
        this.view = builder.view;
    }

    public String getPositionid() {
        return positionid;
    }

    public ViewGroup getView() {
        return view;
    }

    public static class Builder {
        private String positionid;
        private ViewGroup view;

        public Builder setPositionid(String positionid) {
            this.positionid = positionid;
            return this;
        }

        public Builder setView(ViewGroup view) {
            this.view = view;
            return this;
        }

        public ObvaDexAD build() {
            return new ObvaDexAD(this);
        }
    }
}
