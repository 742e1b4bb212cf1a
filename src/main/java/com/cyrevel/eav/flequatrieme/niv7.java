/*
 * Lets the learner build a list describing their day, stored as rows of a SQLite table named tasks
 * through TaskDbHelper. The options-menu add action inserts a typed title, and deleteTask removes
 * rows by the title shown in a list item. After each change, updateUI reloads the whole table into
 * the ListView. siguiente, bound to a button, records level 7 and one extra point in shared
 * preferences and opens the progression screen, without checking what the list holds.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevel.eav.flequatrieme.bd.TaskDbHelper;

import java.util.ArrayList;

public class niv7 extends AppCompatActivity {
    /**
     * Log tag for the task titles printed in onCreate.
     */
    private static final String TAG="Activity";
    private ImageView av;
    private TextView etoile,prenom;
    /**
     * Gives access to the tasks database; each method opens its own handle and closes it when
     * done.
     */
    private TaskDbHelper mHelper;
    private ListView mTaskListView;
    /**
     * Created on the first updateUI call and reused afterwards.
     */
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv7);

        av=findViewById(R.id.avatar7);
        etoile=findViewById(R.id.puntos7);
        prenom=findViewById(R.id.nombre7);

        // Name and star count come from their preference files, with the given defaults when
        // absent.
        SharedPreferences preferences=getSharedPreferences("nombre", Context.MODE_PRIVATE);
        prenom.setText(preferences.getString("nombre",""));

        SharedPreferences puntos=getSharedPreferences("puntos", Context.MODE_PRIVATE);
        etoile.setText(puntos.getString("puntos",""));

        //leer dato de avatar
        SharedPreferences prefer=getSharedPreferences("avatar", Context.MODE_PRIVATE);
        // Codes 1 to 12 choose the avatar drawable; any other value, including the default 0,
        // keeps the layout's image.
        int avatar=prefer.getInt("avatar", 0);

        //ponemos la imagen correcta al avatar
        switch (avatar){
            case 1:
                av.setImageResource(R.drawable.fillecinq);
                break;
            case 2:
                av.setImageResource(R.drawable.filledeux);
                break;
            case 3:
                av.setImageResource(R.drawable.fillequatr);
                break;
            case 4:
                av.setImageResource(R.drawable.fillesix);
                break;
            case 5:
                av.setImageResource(R.drawable.filletrois);
                break;
            case 6:
                av.setImageResource(R.drawable.filleun);
                break;
            case 7:
                av.setImageResource(R.drawable.garcinq);
                break;
            case 8:
                av.setImageResource(R.drawable.gardeux);
                break;
            case 9:
                av.setImageResource(R.drawable.garquat);
                break;
            case 10:
                av.setImageResource(R.drawable.garsix);
                break;
            case 11:
                av.setImageResource(R.drawable.gartrois);
                break;
            case 12:
                av.setImageResource(R.drawable.garun);
                break;
        }
        //CONSIGNE
        AlertDialog.Builder constru=new AlertDialog.Builder(this);
        constru.setMessage("Décris ta journée \nTouche le bouton de PLUS (+) pour ajouter une activité")
                .setTitle("CONSIGNE")
                .setCancelable(false)
                .setNeutralButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alerta=constru.create();
        alerta.show();
        // mTaskListView and mHelper must both be set before updateUI runs, because it opens the
        // database through mHelper and attaches the adapter to the list view.
        mTaskListView=findViewById(R.id.list_todo);
        mHelper=new TaskDbHelper(this);
        SQLiteDatabase db=mHelper.getReadableDatabase();
        // Reads every row only to log its title; the visible list is filled by updateUI below.
        Cursor cursor=db.query("tasks",
                new String[]{"_id","title"},
                null,null,null,null,null);
        while (cursor.moveToNext()){
            int index=cursor.getColumnIndex("title");
            Log.d(TAG,"Task: "+cursor.getString(index));
        }
        cursor.close();
        db.close();
        updateUI();

    }//oncreate

    /**
     * Click handler that saves avancemos "7" and the star count plus one, then opens the
     * progression screen. The shown star text must parse as an integer, e.g. "4" becomes "5".
     */
    public void siguiente(View view) {
        // guardar avance del juego.
        SharedPreferences nivel=getSharedPreferences("avancemos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=nivel.edit();
        editor.putString("avancemos","7");
        editor.commit();

        //guardar nueva cantidad de puntos
        String cantpunto=etoile.getText().toString();
        int nouvpoints= Integer.parseInt(cantpunto);
        nouvpoints++;
        String n=String.valueOf(nouvpoints);
        SharedPreferences preference=getSharedPreferences("puntos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1=preference.edit();
        editor1.putString("puntos",n);
        editor1.commit();

        Intent siguite=new Intent(this,progression.class);
        niv7.this.startActivity(siguite);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the add action handled below.
        getMenuInflater().inflate(R.menu.main_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Add action: the EditText is final so the button listener can still read it when the
            // learner confirms.
            case R.id.action_add_task:
                final EditText taskEditText=new EditText(this);
                AlertDialog dialog=new AlertDialog.Builder(this)
                        .setTitle("Nouvelle activité")
                        .setMessage("Écris l'heure et une activité")
                        .setView(taskEditText)
                        .setPositiveButton("Ajouter", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any text, including empty text, becomes a new title row;
                                // CONFLICT_REPLACE swaps out an existing row only if the table's
                                // constraints clash with the new values.
                                String task=String.valueOf(taskEditText.getText());
                                SQLiteDatabase db=mHelper.getWritableDatabase();
                                ContentValues values=new ContentValues();
                                values.put("title",task);
                                db.insertWithOnConflict("tasks"
                                        ,null,values,SQLiteDatabase.CONFLICT_REPLACE);
                                db.close();
                                // Reloads the list so the new row shows at once.
                                updateUI();
                            }
                        })
                        .setNegativeButton("Annuler",null)
                        .create();
                dialog.show();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }
    /**
     * Rebuilds the list from all rows in query order. The first call hands taskList to a new
     * adapter and attaches it. Later calls clear that adapter, add the fresh titles and notify the
     * ListView, so the adapter instance never changes.
     */
    private void updateUI(){
        ArrayList<String> taskList=new ArrayList<>();
        SQLiteDatabase db=mHelper.getReadableDatabase();
        Cursor cursor=db.query("tasks",
                new String[]{"_id","title"},
                null,null,null,null,null);
        while (cursor.moveToNext()){
            int index=cursor.getColumnIndex("title");
            taskList.add(cursor.getString(index));
        }
        if(mAdapter==null){
            mAdapter=new ArrayAdapter<>(this,R.layout.item_todo,R.id.task_title,taskList);
            mTaskListView.setAdapter(mAdapter);
        }else{
            mAdapter.clear();
            mAdapter.addAll(taskList);
            mAdapter.notifyDataSetChanged();
        }
        cursor.close();
        db.close();
    }
    /**
     * Handler for a button inside a list item. It finds the task_title view in the same parent, so
     * the item layout must keep both in one parent view. Deletion matches on title, so every row
     * with the same text is removed; e.g. two entries reading "8h petit-déjeuner" both vanish.
     */
    public void deleteTask(View view){
        View parent= (View) view.getParent();
        TextView taskTextView=parent.findViewById(R.id.task_title);
        String task=String.valueOf(taskTextView.getText());
        SQLiteDatabase db=mHelper.getWritableDatabase();
        db.delete("tasks",
                "title = ?",
                new String[]{task});
        db.close();
        // Reloads the list so the removed rows disappear at once.
        updateUI();

    }

}//class
