/*
 * Binds a list of notes to RecyclerView rows that show a title, a timestamp and a lock icon, and
 * forwards row, delete and lock taps to a Listener along with the row's position. onBindViewHolder
 * copies one Note into the ViewHolder and rebinds the listener each time, so the click lambdas
 * report the position recorded at the last bind. The adapter keeps the caller's list reference
 * rather than a copy, so the caller must notify the adapter after changing that list.
 */
package com.galrotro.simple.notepad.dummy;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotro.simple.notepad.R;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Note> allNotes;
    private Listener listener;

    public NoteAdapter(List<Note> values, Listener listener) {
        allNotes = values;
        this.listener = listener;
    }

    /**
     * Every callback receives the whole row view, not the tapped button, plus the adapter position
     * last bound to that row.
     */
    public interface Listener {
        public void onItemDelete(View v, int position);

        public void onItemLock(View v, int position);

        public void onItemClick(View v, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Note note = allNotes.get(position);
        ViewHolder h = (ViewHolder) holder;

        h.setPosition(position);
        h.setTitle(note.getTitle());
        h.setTime(note.getTimestamp());
        // A note counts as locked when its password is non-empty; an empty string shows the
        // unlocked icon.
        h.setLock(!note.getPassword().isEmpty());
        h.setListener(listener);
    }

    @Override
    public int getItemCount() {
        return allNotes.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // getItemViewType is not overridden, so every row is view type 0; a pool size of 0 for
        // that type means detached rows are discarded and each row is inflated anew instead of
        // being reused.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        super.onAttachedToRecyclerView(recyclerView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The click lambdas read this field when tapped rather than capturing it, so a tap reports
         * whatever position was bound most recently.
         */
        int position;
        private TextView titleTXT;
        private TextView timeTXT;
        private ImageView deleteBTN;
        private ImageView lockBTN;

        ViewHolder(View itemView) {
            super(itemView);

            titleTXT = itemView.findViewById(R.id.title_txt);
            timeTXT = itemView.findViewById(R.id.time_txt);
            deleteBTN = itemView.findViewById(R.id.delete_btn);
            lockBTN = itemView.findViewById(R.id.lock_btn);
        }

        void setPosition(int position) {
            this.position = position;
        }

        void setTitle(String value) {
            titleTXT.setText(value);
        }

        void setTime(String value) {
            timeTXT.setText(value);
        }

        void setLock(boolean isLocked) {
            if (isLocked) {
                lockBTN.setImageResource(R.drawable.ic_locked);
            } else {
                lockBTN.setImageResource(R.drawable.ic_unlocked);
            }
        }

        void setListener(Listener listener) {
            itemView.setOnClickListener(view -> listener.onItemClick(itemView, position));
            deleteBTN.setOnClickListener(view -> listener.onItemDelete(itemView, position));
            lockBTN.setOnClickListener(view -> listener.onItemLock(itemView, position));
        }
    }
}
