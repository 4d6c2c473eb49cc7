/*
 * Shows an in-memory list of notes through a RecyclerView and NoteAdapter, which report a row's
 * delete, lock and click back through the Listener methods. The add button appends a note titled
 * from the text field and stamped with the current date-time. A note with a non-empty password is
 * locked. The lock button sets a password through askPassword, or clears it once whenUnlocked has
 * checked it. Opening a note runs the same check, then shows an interstitial and toasts the title.
 */
package com.galrotro.simple.notepad;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galrotro.simple.notepad.dummy.Note;
import com.galrotro.simple.notepad.dummy.NoteAdapter;
import com.galrotro.simple.notepad.utils.Ads;
import com.galrotro.simple.notepad.utils.PasswordDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity implements NoteAdapter.Listener {
    /**
     * Changed only in place, and each change is followed by an adapter notify call so the rows
     * match it.
     */
    private final List<Note> notes = new ArrayList<>();
    private NoteAdapter adapter;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ads = Ads.get();

        RecyclerView notesList = findViewById(R.id.notes_list);
        notesList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoteAdapter(notes, this);
        notesList.setAdapter(adapter);

        EditText titleTXT = findViewById(R.id.new_title_txt);
        findViewById(R.id.add_btn).setOnClickListener(view -> {
            String time = DateFormat.getDateTimeInstance().format(new Date());
            notes.add(new Note(titleTXT.getText().toString(), time));
            adapter.notifyItemInserted(notes.size() - 1);
            titleTXT.setText("");
        });
    }

    @Override
    public void onItemDelete(View v, int position) {
        notes.remove(position);
        // Rebinds every row, so each holds its new index.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLock(View v, int position) {
        Note note = notes.get(position);
        // Serves both cases, since an empty password means unlocked; notifyItemChanged redraws
        // that row's lock icon.
        PasswordDialog.Callback setPassword = (d, password) -> {
            note.setPassword(password);
            adapter.notifyItemChanged(position);
        };
        if (note.getPassword().isEmpty()) {
            askPassword(R.string.set_password, setPassword);
        } else {
            // Clears the lock only after the current password is entered; null is passed as the
            // dialog because setPassword never uses it.
            whenUnlocked(note, () -> setPassword.onClick(null, ""));
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Note note = notes.get(position);
        whenUnlocked(note, () -> {
            ads.showInterstitial();
            Toast.makeText(this, note.getTitle(), Toast.LENGTH_SHORT).show();
        });
    }

    // Runs action on an unlocked note, or on a locked one once its password is given.
    private void whenUnlocked(Note note, Runnable action) {
        if (note.getPassword().isEmpty()) {
            action.run();
            return;
        }
        askPassword(R.string.enter_password, (d, password) -> {
            // Exact, case-sensitive match; a wrong password only shows a toast and the dialog is
            // not offered again.
            if (password.equals(note.getPassword())) {
                action.run();
            } else {
                Toast.makeText(this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void askPassword(int title, PasswordDialog.Callback onOk) {
        PasswordDialog dialog = new PasswordDialog(this);
        dialog.setTextTitle(getString(title));
        dialog.setPositiveButton(getString(R.string.ok), (d, password) -> {
            // Closed before onOk runs, so it never stays open whatever onOk does; Cancel below
            // only closes it, so onOk never runs.
            d.dismiss();
            onOk.onClick(d, password);
        });
        dialog.setNegativeButton(getString(R.string.cancel), (d, password) -> d.dismiss());
        dialog.show();
    }
}
