/*
 * Hosts the settings and about screen: onCreate inflates the binding, sets its root as the content
 * and gives the action bar an up arrow and the settings title, and onOptionsItemSelected answers
 * that arrow by finishing.
 */
package com.renrotor.dnschanger.ui.about;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.renrotor.dnschanger.R;
import com.renrotor.dnschanger.databinding.ActivityAboutUsBinding;

/** Settings and about screen: its layout's FragmentContainerView holds {@link AboutUsFragment}. */
public class AboutUsActivity extends AppCompatActivity {
    ActivityAboutUsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.activity_settings_title));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow set up in onCreate arrives as android.R.id.home; returning true marks it
        // handled, and any other item falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
