/*
 * Screen for creating or editing one pet record, with its form fields and a grid of photos. On
 * open it fills the form from a Dog passed in the intent extra "data", or stamps a new creation
 * time. A background thread then loads the species list and the record's stored photos from remote
 * Hessian services and posts the results back to the UI thread. The shared list listBt feeds the
 * photo grid adapter. It is filled from downloaded attachments and from images chosen in the
 * picker, and every entry is re-encoded as a JPEG attachment when the form is saved. Saving checks
 * the form, builds a new Dog, asks for confirmation, and only then uploads on a worker thread.
 */
package com.ralvolin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapDropDown;
import com.bigkoo.alertview.OnItemClickListener;
import com.caucho.hessian.client.HessianClient;
import com.jhworks.library.ImageSelector;
import com.jy.dog.bo.Dog;
import com.jy.dog.bo.DogAttach;
import com.jy.dog.service.IDogOwnerService;
import com.jy.dog.service.IDogService;
import com.jy.sys.bo.SysDict;
import com.jy.sys.service.ISysDictService;
import com.ralvolin.adapter.GdPhotoAdapter;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DogEdit extends BaseActivity {
    @BindView(R.id.gd_photo)
    GridView gdPhoto;
    /**
     * Paths returned by the image picker in the last result; it is set to null when the picker is
     * cancelled.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Bitmaps shown in the photo grid and uploaded on save; written by the download worker thread,
     * by onActivityResult and by DeletePhotoListener.
     */
    List<Bitmap> listBt = new ArrayList<>();
    /**
     * Request code passed to the image picker and matched in onActivityResult to tell its result
     * apart.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Grid adapter over listBt; it is rebuilt rather than reused each time the list is refilled.
     */
    GdPhotoAdapter adpater;
    private boolean isLongClick = false;

    @BindView(R.id.ev_dog_comment)
    EditText evDogComment;
    @BindView(R.id.ev_dog_no)
    EditText evDogNo;
    @BindView(R.id.ev_dog_looks)
    EditText evDogLooks;
    @BindView(R.id.ev_dog_weight)
    EditText evDogWeight;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(com.jhworks.library.R.id.title)
    TextView title;
    @BindView(R.id.drop_dog_name)
    BootstrapDropDown dropDogName;
    @BindView(R.id.dog_state)
    BootstrapDropDown dogState;
    @BindView(R.id.ev_dog_createTime)
    EditText evDogCreateTime;
    @BindView(R.id.btn_dog_immune_take_photo)
    BootstrapButton btnDogImmuneTakePhoto;
    @BindView(R.id.btn_dog_immune_save)
    BootstrapButton btnDogImmuneSave;
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.immune_apply_scrollview)
    ScrollView immuneApplyScrollview;
    @BindView(R.id.edt_nick_name)
    EditText edtNickName;

    @BindView(R.id.btn_back)
    BootstrapButton btnBack;

    /**
     * Creation time written into the Dog on save; set to now in onCreate, then replaced by the
     * loaded record's time in initData when one exists.
     */
    private Date createTiem = null;
    /**
     * Raw dictionary rows from the species query, read as SysDict entries to build kindData.
     */
    private List dogNameList;
    /**
     * Species names shown in the species drop-down, in the dictionary's id order.
     */
    private String[] kindData;
    /**
     * Last Dog saved successfully; returned to the caller in onItemClick and null until a save
     * succeeds.
     */
    private Dog dog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound view fields stay
        // unresolved.
        setContentView(R.layout.activity_dog_edit);
        ButterKnife.bind(this);
        title.setText("犬猫信息维护");
        btnAddIcon.setVisibility(View.INVISIBLE);
        // Must run before initData, whose new-record branch formats this value for the
        // creation-time field.
        createTiem = new Date();
        // The order of these five labels matches state codes "1" to "5" as mapped in initData and
        // in the save handler.
        String[] data = new String[]{getString(R.string.in_support), getString(R.string.dead), getString(R.string.lose), getString(R.string.give), getString(R.string.sell)};
        dogState.setDropdownData(data);
        initData();
        dropDogName.setOnDropDownItemClickListener(new BootstrapDropDown.OnDropDownItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int id) {
                // Shows the tapped entry's label as the selection, which the save handler later
                // reads back as the species name.
                dropDogName.setText(((TextView) v).getText());
            }
        });

        dogState.setOnDropDownItemClickListener(new BootstrapDropDown.OnDropDownItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int id) {
                dogState.setText(((TextView) v).getText());
            }
        });
        // Binds the grid to the still-empty list so it has an adapter before downData or the
        // picker fills it.
        adpater = new GdPhotoAdapter(this, listBt);
        gdPhoto.setAdapter(adpater);
        gdPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        gdPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A Dog passed under "data" means an existing record is being edited; without it the form
        // starts as a new record.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data != null) {
            final Dog dog = (Dog) data;
            // Photos and species are loaded for this record's number; the form fields below are
            // filled at once, without waiting for that load.
            downData(dog.getDogNo());
            evDogNo.setText(dog.getDogNo());
            String createTime = "";
            if (dog.getCreateTime() != null) {
                // An existing time is shown with Date.toString(), not the pattern used for new
                // records.
                createTime = dog.getCreateTime().toString();
                createTiem = dog.getCreateTime();
            }
            evDogCreateTime.setText(createTime);
            evDogComment.setText(dog.getComments());
            evDogLooks.setText(dog.getLooks());
            edtNickName.setText(dog.getNickName());
            evDogWeight.setText(dog.getWeight());
            String nameData = dog.getName();
            // Without a stored name the drop-down keeps its layout default, which the save check
            // treats as empty when it reads the placeholder "请选择".
            if (nameData != null && !nameData.equals("")) {
                dropDogName.setText(nameData);

            }
            String state = dog.getState();
            // Maps stored codes "1" to "5" to the labels in the order given in onCreate; any other
            // code leaves the state drop-down unchanged.
            if (state != null && !state.equals("")) {
                if (state.equals("1")) {
                    dogState.setText(getString(R.string.in_support));
                } else if (state.equals("2")) {
                    dogState.setText(getString(R.string.dead));
                } else if (state.equals("3")) {
                    dogState.setText(getString(R.string.lose));
                } else if (state.equals("4")) {
                    dogState.setText(getString(R.string.give));
                } else if (state.equals("5")) {
                    dogState.setText(getString(R.string.sell));
                }
            }
        } else {
            // A new record shows the screen's open time, for example 2024-01-05 09:30:00 in the
            // form yyyy-MM-dd HH:mm:ss.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(createTiem);
            evDogCreateTime.setText(date);
            // An empty record number is still sent, so the species list loads and the photo query
            // runs with dogNo equal to "".
            downData("");
        }
    }

    /**
     * Loads the species dictionary and the record's stored photos on a new thread, behind a
     * loading dialog that only the success path dismisses. UI changes are posted through the
     * current activity's runOnUiThread, because views may only be touched on the main thread. Any
     * exception goes to showError.
     */
    private void downData(final String dogNo) {

        showLoadDialog("请稍等...");
        new Thread() {
            @Override
            public void run() {
                try {
                    // Hessian proxy with a timeout of 5 * 60 * 1000 = 300000 ms, that is five
                    // minutes.
                    ISysDictService dictService = (ISysDictService) HessianClient.getService(getString(R.string.SERVICE_URL), ISysDictService.class, 5 * 60 * 1000);
                    if (dictService != null) {
                        // Condition names and values are parallel arrays; this selects rows whose
                        // dictType matches the given value, ordered by id.
                        dogNameList = dictService.find(new String[]{
                                "dictType="}, new Object[]{"犬种信息"}, "id");
                        if (dogNameList != null && dogNameList.size() > 0) {
                            // Species names are copied out of the SysDict rows so the drop-down
                            // gets plain strings.
                            kindData = new String[dogNameList.size()];
                            for (int h = 0; h < dogNameList.size(); h++) {
                                SysDict condition = (SysDict) dogNameList.get(h);
                                kindData[h] = condition.getName();
                            }
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 更新列表
                                    dropDogName.setDropdownData(kindData);
                                }
                            });
                        }
                    }
                    IDogService dogService = (IDogService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogService.class, 5 * 60 * 1000);
                    if (dogService != null) {
                        // Photos are matched on the record number; an empty result leaves listBt
                        // and the grid as they were.
                        List<DogAttach> dogImageList = dogService.findAttach(new String[]{"dogNo="}, new Object[]{dogNo}, "id");
                        if (dogImageList != null && dogImageList.size() > 0) {
                            // Clears only once the server has returned photos, so the downloaded
                            // set replaces what was in the grid.
                            listBt.clear();
                            for (int i = 0; i < dogImageList.size(); i++) {
                                DogAttach img = dogImageList.get(i);
                                if (img != null) {
                                    if (img.getContent() != null && img.getContent().length > 0) {
                                        // Stored bytes are decoded at full size; entries with null
                                        // or empty content, or that fail to decode, are skipped.
                                        Bitmap baseBit = BitmapFactory.decodeByteArray(img.getContent(), 0, img.getContent().length);
                                        if (baseBit != null) {
                                            listBt.add(baseBit);
                                        }
                                    }
                                }
                            }
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 更新列表
                                    adpater = new GdPhotoAdapter(DogEdit.this, listBt);
                                    gdPhoto.setAdapter(adpater);
                                    setGridViewHeight(gdPhoto);
                                    adpater.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    // Runs only if no exception was thrown; on failure showError is called instead
                    // and the dialog is not dismissed here.
                    loadDialog.dismiss();
                } catch (Exception e) {
                    showError(e.getMessage());
                }

            }
        }.start();
    }

    /**
     * 记录已保存的犬只信息
     *
     * @param dog
     */
    public void setDog(Dog dog) {
        // Kept so onItemClick can hand the saved record back to the caller.
        this.dog = dog;
    }

    /**
     * Saves the record together with every bitmap in listBt, downloaded and newly picked alike, on
     * a new thread after a network check. On a successful save it stores the Dog, returns it to
     * the caller and closes the screen; on a rejected save it keeps the screen open with a
     * message. A missing service or an exception goes to showError.
     */
    public void upload(Dog dog) {
        showLoadDialog("正在提交保存...");
        if (NetWorkUtil.isNetworkAvailable(AppManager.getAppManager().currentActivity())) {
            final Dog finalDog = dog;
            new Thread() {
                @Override
                public void run() {
                    try {
                        final IDogOwnerService dogOwnerService = (IDogOwnerService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 5 * 60 * 1000);
                        if (dogOwnerService != null) {
                            /**
                             * 转换文件转为字节
                             */
                            List<DogAttach> dogAttachList;
                            // Photos are encoded on the worker thread, since JPEG compression of
                            // every bitmap can take noticeable time.
                            dogAttachList=coverImageToDogAttachList();
                            /**
                             * 图片信息保存
                             */
                            if (dogOwnerService.save(finalDog, dogAttachList)) {
                                setDog(finalDog);
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        Toast.makeText(DogEdit.this, "保存成功！", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent();
                                        // The saved Dog is returned under "data", the same key
                                        // initData reads, with result code RESULT_CANCELED.
                                        intent.putExtra("data", finalDog);
                                        setResult(Activity.RESULT_CANCELED, intent);
                                        finish();
                                    }
                                });
                            } else {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        Toast.makeText(DogEdit.this, "保存失败！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            showError(getString(R.string.system_error));
                        }
                    } catch (Exception e) {
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else {
            showError(getString(R.string.network_error));
        }
    }

    /**
     * Handles the back and save buttons; the other button has its own handler below.
     */
    @OnClick({R.id.btn_back, R.id.btn_dog_immune_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_dog_immune_save:
                // Checks run in this order and stop at the first failure, so only one alert is
                // shown, for example a 6-character nickname before an empty species.
                if (edtNickName.getText() != null && edtNickName.getText().toString().length() > 5) {
                    showAlertView("昵称不能超过5个字!");
                } else if (TextUtils.isEmpty(dropDogName.getText()) || (!TextUtils.isEmpty(dropDogName.getText()) && dropDogName.getText().toString().equals("请选择"))) {
                    showAlertView("犬/猫 种不能为空！");
                } else if (TextUtils.isEmpty(dogState.getText())) {
                    showAlertView("状态不能为空！");
                } else if (TextUtils.isEmpty(evDogLooks.getText())) {
                    showAlertView("毛色不能为空!");
                } else {
                    // A fresh Dog is built from the form each time; fields of the loaded record
                    // that this form does not show are not carried over.
                    final Dog dog = new Dog();

                    // createTiem is the loaded Dog's creation time, or for a new record the time
                    // this screen was opened.
                    dog.setCreateTime(createTiem);
                    dog.setComments(evDogComment.getText().toString());
                    dog.setDogNo(evDogNo.getText().toString());
                    dog.setName(dropDogName.getText().toString());
                    dog.setLooks(evDogLooks.getText().toString());
                    dog.setNickName(edtNickName.getText().toString());
                    dog.setWeight(evDogWeight.getText().toString());
                    // The owner number comes from shared preferences under "OWNER_NO" and falls
                    // back to the literal text "null" when none is stored.
                    dog.setOwnerNo(SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "null").toString());
                    // Reverse of the mapping in initData: the selected label becomes codes "1" to
                    // "5"; a label matching none of them leaves the state unset.
                    if (dogState.getText().toString().equals(getString(R.string.in_support))) {
                        dog.setState("1");
                    } else if (dogState.getText().toString().equals(getString(R.string.dead))) {
                        dog.setState("2");
                    } else if (dogState.getText().toString().equals(getString(R.string.lose))) {
                        dog.setState("3");
                    } else if (dogState.getText().toString().equals(getString(R.string.give))) {
                        dog.setState("4");
                    } else if (dogState.getText().toString().equals(getString(R.string.sell))) {
                        dog.setState("5");
                    }

                    showComfirView("是否要提交，提交后照片不能再修改或者删除?", new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Only the first dialog button, index 0, goes ahead with the upload;
                            // any other choice does nothing.
                            if (position == 0) {
                                upload(dog);
                            }
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    /**
     * Photo button: asks the server for the attachment count of this record number, then opens the
     * picker limited by that count.
     */
    @OnClick(R.id.btn_dog_immune_take_photo)
    public void onViewClicked() {
        showLoadDialog("正在查询可上传图片数量...");
        if (NetWorkUtil.isNetworkAvailable(AppManager.getAppManager().currentActivity())) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        final IDogService dogService = (IDogService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogService.class, 5 * 60 * 1000);
                        if (dogService != null) {
                            final String dogNo = evDogNo.getText().toString();
                            // The service returns -1 on error, which is handled in the else branch
                            // below.
                            final int totoleSize = dogService.findAttachSize(dogNo);
                            if (totoleSize != -1) {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }

                                        int listSize = 0;
                                        if (listBt != null) {
                                            listSize = listBt.size();
                                        }
                                        // When the grid already holds as many photos as the server
                                        // count, the camera tile is hidden.
                                        boolean showCamera = listSize != totoleSize;
                                        // Picker limit is the server count minus photos already in
                                        // the grid; for example 6 and 2 allow 4 more.
                                        pickImage(false, showCamera, totoleSize - listSize);
                                    }
                                });
                            } else {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        Toast.makeText(DogEdit.this, "查询可上传图片数量出错！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            showError(getString(R.string.system_error));
                        }
                    } catch (Exception e) {
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else {
            showError(getString(R.string.network_error));
        }
    }

    /**
     * 拍照
     *
     * @param openCameraOnly //仅打开摄像头
     * @param showCamera     //是否显示拍照
     * @param maxNun         //可选照片数量
     */
    private void pickImage(boolean openCameraOnly, boolean showCamera, int maxNun) {
        // Opens a multi-select picker with three columns; the chosen paths come back in
        // onActivityResult under REQUEST_IMAGE.
        ImageSelector.create()
                .multi()   // 多选模式
                .origin(null)    //原始图片，默认无
                .showCamera(showCamera)  // 是否显示拍照，默认开启
                .openCameraOnly(openCameraOnly)  //仅打开摄像头
                .count(maxNun) //可选照片数量
                .spanCount(3)   //每个面板格子数3
                .start(this, REQUEST_IMAGE);
    }

    /**
     * 回调
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's results are handled; other request codes go to the superclass alone.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // Paths selected in the picker arrive as a string list under "select_result".
                mSelectPath = data.getStringArrayListExtra("select_result");
            } else {
                mSelectPath = null;
            }
            if (listBt == null) {
                listBt = new ArrayList<Bitmap>();
            }
            if (mSelectPath == null) {
                // A cancelled picker leaves the grid and listBt unchanged.
                return;
            }
            for (int i = 0; i < mSelectPath.size(); i++) {
                String path = mSelectPath.get(i);
                // Each picked file is decoded scaled down near 300x300; files that fail to decode
                // are skipped.
                Bitmap b = convertToBitmap(path, 300, 300);
                if (b != null) {
                    // New photos are appended after those already shown, so downloaded photos stay
                    // first.
                    listBt.add(b);
                }
            }

            adpater = new GdPhotoAdapter(DogEdit.this, listBt);
            gdPhoto.setAdapter(adpater);
            setGridViewHeight(gdPhoto);
            adpater.notifyDataSetChanged();
        }
    }

    /**
     * Sizes the grid to the full height of its rows so it does not scroll inside the surrounding
     * ScrollView. It assumes every item in a row has the same height as the row's first item.
     */
    public void setGridViewHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int numColumns = gridView.getNumColumns();
        int totalHeight = 0;

        // Steps one row at a time; for example 7 items in 3 columns measure items 0, 3 and 6,
        // giving three rows.
        for (int i = 0; i < listAdapter.getCount(); i += numColumns) {
            View listItem = listAdapter.getView(i, null, gridView);
            // measure(0, 0) means an unspecified size in both directions, so each item reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight(); //item的高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * 图片信息字节封装上传
     *
     * @return
     */
    private List<DogAttach> coverImageToDogAttachList() {
        // Each bitmap in listBt becomes one JPEG attachment in grid order; an empty grid gives an
        // empty list, not null.
        List<DogAttach> dogAttachList = new ArrayList<DogAttach>();
        for (int i = 0; i < listBt.size(); i++) {
            byte[] imageByte = Bitmap2Bytes(listBt.get(i));
            DogAttach dogAttach = new DogAttach();
            // The name is the current time in milliseconds as text, not the original file name.
            dogAttach.setFileName("" + new Date().getTime());
            dogAttach.setContent(imageByte);
            dogAttach.setFileType("jpg");
            dogAttachList.add(dogAttach);
        }
        return dogAttachList;
    }

    /**
     * 图片修改，删除后字节封装上传
     * 获取修改后图片
     *
     * @param images
     * @return
     */
    private List<DogAttach> coverImageToDogAttachList(ArrayList<String> images) {
        if (images != null && images.size() > 0) {
            List<DogAttach> dogAttachList = new ArrayList<DogAttach>();
            for (int i = 0; i < images.size(); i++) {
                String fileUrl = images.get(i);
                if (!fileUrl.equals("")) {
                    Bitmap mapBigImage = Compressor.getDefault(getApplication()).compressToBitmap(new File(fileUrl));
                    byte[] imageByte = Bitmap2Bytes(mapBigImage);
                    DogAttach dogAttach = new DogAttach();
                    // Keeps the file's own name from its path, unlike the bitmap variant, which
                    // uses a timestamp.
                    dogAttach.setFileName(cutFileNameByUrl(fileUrl));
                    dogAttach.setContent(imageByte);
                    dogAttach.setFileType("jpg");
                    dogAttachList.add(dogAttach);
                }
            }
            return dogAttachList;
        }
        return null;
    }

    /**
     * 根据Url截取文件的名称
     *
     * @param fileUrl
     * @return
     */
    public String cutFileNameByUrl(String fileUrl) {
        if (fileUrl != null && !fileUrl.equals("")) {
            // Takes the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
            // without a slash gives lastIndexOf -1 + 1 = 0 and is returned whole.
            String result = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
            return result;
        }
        return "";
    }

    /**
     * Bitmap byte[]的转换
     *
     * @param btm
     * @return
     */
    public static byte[] Bitmap2Bytes(Bitmap btm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 90, matching the "jpg" file type set on each attachment.
        btm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] data = baos.toByteArray();
        return data;
    }

    /**
     * Loads an image file reduced by a power of two until it fits within w by h. The image is read
     * twice: first for its size only, then for the scaled pixels.
     */
    public Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // 设置为ture只获取图片大小
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        int be = 1;
        // be=1表示不缩放
        while (width / be > w || height / be > h) {// 如果超过指定大小的话就缩放
            be *= 2;// 2的倍数
        }
        opts.inJustDecodeBounds = false;// 解码像素
        opts.inSampleSize = be; // 设置缩放比例
        // RGB_565 uses two bytes per pixel and drops transparency, halving memory against the
        // default ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;// 降低图片像素
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        return bitmap;
    }

    /**
     * Downloads the record's stored photos into listBt on a new thread. It does nothing for a null
     * or empty number or when no network is available. It does not touch the grid or its adapter.
     */
    public void showDogAttachByDogNo(final String dogNo) {
        if (dogNo != null && !dogNo.equals("")) {
            if (NetWorkUtil.isNetworkAvailable(AppManager.getAppManager().currentActivity())) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            IDogService dogService = (IDogService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogService.class, 5 * 60 * 1000);
                            // 加载犬只图片
                            if (dogService != null) {
                                // Unlike downData, the condition here is named "DOG_NO =".
                                List<DogAttach> dogImageList = dogService.findAttach(new String[]{"DOG_NO ="}, new Object[]{dogNo}, "id");
                                if (dogImageList != null && dogImageList.size() > 0) {
                                    listBt.clear();
                                    for (int i = 0; i < dogImageList.size(); i++) {
                                        DogAttach img = dogImageList.get(i);
                                        if (img != null) {
                                            if (img.getContent() != null && img.getContent().length > 0) {
                                                Bitmap baseBit = BitmapFactory.decodeByteArray(img.getContent(), 0, img.getContent().length);
                                                if (baseBit != null) {
                                                    listBt.add(baseBit);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            showError(e.getMessage());
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        try {
            Intent intent = new Intent();
            intent.putExtra("data", dog);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dialog callback that removes one photo from the grid, holding the grid position it was built
     * for.
     */
    class DeletePhotoListener implements OnItemClickListener {
        /**
         * Grid index of the photo to remove; the callback's own position parameter is the dialog
         * button index, which shadows this field.
         */
        int position = 0;
        GridView gridView;

        public DeletePhotoListener(GridView gv, int position) {
            this.position = position;
            this.gridView = gv;
        }

        @Override
        public void onItemClick(Object o, int position) {
            try {
                // Only the first dialog button, index 0, deletes; the removal is then shown by
                // notifying the current adapter.
                if (position == 0) {
                    if (listBt != null && listBt.size() > 0) {
                        // remove(int) drops the entry at that index, and later photos move up by
                        // one.
                        listBt.remove(this.position);
                        adpater.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                String ss = e.getMessage();
                System.out.print(ss);
            }
        }
    }

}
