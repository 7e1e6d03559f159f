/*
 * Fragment whose view is the fragment_adapter_parts layout. It is inflated with no parent, so the
 * container's layout parameters are not applied to the root view.
 */
package fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenneren.lucasindianservice.demo.R;

public class FragmentAdapterParts extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_adapter_parts,null,false);
    }
}
