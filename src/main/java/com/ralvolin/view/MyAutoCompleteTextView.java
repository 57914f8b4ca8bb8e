/*
 * Autocomplete field that remembers the item the user picked and reports selections through its
 * own listeners. Every constructor calls initOnItemSelectedLister, which routes the internal
 * popup's highlight events to the onItemSelectedListener field and installs defaults: a click
 * opens the drop-down, choosing a row stores it in selectedItem and fires
 * SelectedItemChangedListener, and one typed character starts filtering. The stored item counts as
 * selected only while the text equals its toString(); the getters clear it otherwise. Positions
 * are looked up in the adapter's backing list, read by reflection from its mOriginalValues or
 * mObjects field.
 */
package com.ralvolin.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;

import java.lang.reflect.Field;
import java.util.List;

public class MyAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private AdapterView.OnItemSelectedListener onItemSelectedListener = null;
    private SelectedItemChangedListener selectedItemChangedListener = null;
    private Object selectedItem = null;

    public MyAutoCompleteTextView(Context context) {
        super(context);
        initOnItemSelectedLister();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOnItemSelectedLister();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOnItemSelectedLister();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // On back key-up, if the soft keyboard was showing and is now hidden, the event is
        // consumed, so back only closes the keyboard and does not leave the screen; otherwise
        // normal handling runs.
        Log.d("KEy", "KEy->AutoCompleteTextView onKeyPreIme,keycode=" + keyCode);
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && imm.hideSoftInputFromWindow(this.getWindowToken(), 0)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    //反射获取，处理获取不到onItemSelectListener的问题
    private void initOnItemSelectedLister() {
        if(Build.VERSION.SDK_INT >= 11) {
            try {
                // Reads the popup from a private field of AutoCompleteTextView by reflection to route
                // its highlight events through this class; if the field is not found, the
                // exception is swallowed and no listener is installed.
                Field mPopup = AutoCompleteTextView.class.getDeclaredField("mPopup");
                mPopup.setAccessible(true);
                ListPopupWindow popwin = (ListPopupWindow) mPopup.get(this);
                popwin.setOnItemSelectedListener(new PopWindOnItemSelectedListener());
                mPopup.setAccessible(false);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        }
        setDefaultListener(this);
    }

    public AdapterView.OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    /**
     * Overrides the framework setter without calling super. The listener is only kept in the field
     * and reaches the popup through PopWindOnItemSelectedListener, which is installed only if the
     * reflection in initOnItemSelectedLister succeeded.
     */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener il) {
        onItemSelectedListener = il;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        super.performFiltering(text,keyCode);
    }

    public <T> T getSelectedItem(Class<T> cls){
        T t = null;
        try {
            // Returns the stored item cast to T while the text equals its toString(); otherwise it
            // returns a fresh instance from cls's no-arg constructor and clears the stored item.
            // Any exception, including a null stored item reaching t.toString(), clears the
            // selection and returns whatever t held, here null. Example: the text is "Beijing" and
            // the item's toString is "Beijing", so the item is returned.
            t = cls.newInstance();
            t = (T) selectedItem;
            if(this.getText().toString().equals(t.toString())){

            }else {
                t = cls.newInstance();
                selectedItem = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            selectedItem = null;
        }
        return t;
    }

    public Object getSelectedItem(){
        // Example: the stored item's toString is "Apple" and the user edits the text to "Appl";
        // the getter returns null and forgets the item.
        if(selectedItem==null){
            return selectedItem;
        }else{
            if(this.getText().toString().equals(selectedItem.toString())){
            }else{
                selectedItem = null;
            }
        }
        return selectedItem;
    }

    private Object getDataList(){
        try {
            // mOriginalValues holds the unfiltered list once filtering has copied it; while it is
            // null, mObjects holds the data. Only fields declared directly on the adapter's
            // runtime class are found; otherwise the exception is printed and null is returned.
            Field f = this.getAdapter().getClass().getDeclaredField("mOriginalValues");
            f.setAccessible(true);
            Object dataList = f.get(this.getAdapter());
            if(dataList == null){
                f = this.getAdapter().getClass().getDeclaredField("mObjects");
                f.setAccessible(true);
                dataList = f.get(this.getAdapter());
            }
            return dataList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getSelectedItemPostion(){
        List dataList = (List) getDataList();
        // Returns -1 when nothing is selected or the list is missing or empty. indexOf, which
        // compares with equals, also yields -1 when the item is not in the list.
        if(selectedItem == null || dataList == null || dataList.size() == 0){
            return -1;
        }
        return dataList.indexOf(selectedItem);
    }

    private void setDefaultListener(MyAutoCompleteTextView actv){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting all on focus makes typing replace the current text, and each click
                // reopens the drop-down.
                actv.setSelectAllOnFocus(true);
                actv.showDropDown();
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts within the filtered rows, so the item is taken from the adapter;
                // getSelectedItemPostion then maps it back to its index in the full backing list.
                selectedItem = actv.getAdapter().getItem(position);
                if(selectedItemChangedListener != null){
                    selectedItemChangedListener.selectedItemChanged(actv,getSelectedItemPostion(),selectedItem);
                }
            }
        });
        // Filtering starts after one character instead of the default two.
        setThreshold(1);
    }

    public void setSelectedPostion(int postion){
        try {
            // postion indexes the backing list. An out-of-range index or a missing list throws,
            // and the exception is caught before selectedItem is assigned, so it keeps its
            // previous value.
            selectedItem = ((List)getDataList()).get(postion);
            if(selectedItem == null || selectedItem.toString() == null){
                this.setText("");
                selectedItem = null;
            }else {
                this.setText(selectedItem.toString());
                this.dismissDropDown();
                if(selectedItemChangedListener!=null){
                    selectedItemChangedListener.selectedItemChanged(this,getSelectedItemPostion(),selectedItem);
                }
            }
            // Runs the filter on empty text, so the adapter recomputes its filtered rows for an
            // empty query.
            performFiltering("",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedItemChangedListener(SelectedItemChangedListener listener){
        selectedItemChangedListener = listener;
    }

    public interface SelectedItemChangedListener{
        void selectedItemChanged(View view, int position, Object item);
    }

    /**
     * Installed on the popup by reflection. It forwards highlight changes, such as moving through
     * the rows with keys, to the listener stored by setOnItemSelectedListener, and does nothing
     * while that listener is null.
     */
    class PopWindOnItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
        public void onItemSelected(android.widget.AdapterView<?> parent,
                                   android.view.View v, int position, long id) {
            if (onItemSelectedListener != null)
                onItemSelectedListener.onItemSelected(parent, v, position, id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            if (onItemSelectedListener != null)
                onItemSelectedListener.onNothingSelected(parent);
        }
    }

}
