/*
 * Last step of the identity check: a single button that closes the hosting activity.
 */
package com.renvorix.mimi.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.databinding.FragmentAuthThreeBinding;

public class AuthThreeFragment extends BaseFragment implements View.OnClickListener{

    private FragmentAuthThreeBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before initView so the button exists when its listener is
        // attached.
        mBinding = FragmentAuthThreeBinding.inflate(getLayoutInflater(), container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.nextStep.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStep:
                // Closing the host activity ends the whole step sequence along with this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Does nothing beyond the base class teardown.
        super.onDestroy();
    }
}
