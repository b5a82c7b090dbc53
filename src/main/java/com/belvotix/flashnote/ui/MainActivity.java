package com.belvotix.flashnote.ui;

import navigation.NavItemListener;

import app.feedback.AccountFragment;

import app.notes.ui.NotesFragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belvotix.flashnote.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MainActivity extends AppCompatActivity {

    /**
     * New fragment instances are built every time the activity is created. Tab switches reuse them
     * from this map.
     */
    public final Map<Integer, Fragment> tabFragments = MapsKt.mapOf(
        new Pair(R.id.nav_notes, new NotesFragment()),
        new Pair(R.id.nav_account, new AccountFragment())
    );

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnItemSelectedListener(
            new NavItemListener(1, this)
        );
        // Only a fresh start installs the notes tab. After recreation the FragmentManager restores
        // the shown fragment, and replacing it would reset the tab.
        if (null == savedState) {
            Fragment frag = MapsKt.getValue(tabFragments, R.id.nav_notes);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragmentContainer, frag, null);
            transaction.commit();
        }
    }
}
