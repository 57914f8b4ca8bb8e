package com.ralvolin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapDropDown;
import com.caucho.hessian.client.HessianClient;
import com.jy.dog.bo.Dog;
import com.jy.dog.bo.DogImmune;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogImmuneService;
import com.jy.dog.service.IDogOwnerService;
import com.jy.sys.bo.SysDict;
import com.jy.sys.service.ISysDictService;
import com.ralvolin.view.MyAutoCompleteTextView;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;
import com.obnetix.android.util.XQCodeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.btsf.core.vo.SysMessage;

/**
 * 犬猫免疫记录：无 "data" 时新增；有 "data" 时查看该记录；"data" 加 "APPEND" 时为同一畜主与犬猫追加免疫
 */
public class DogImmuneEdit extends BaseActivity {
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.ev_dog_immune_no)
    EditText evDogImmuneNo;
    @BindView(R.id.ev_dog_immune_dog)
    BootstrapDropDown evDogImmuneDog;
    @BindView(R.id.ev_dog_immune_date)
    EditText evDogImmuneDate;
    @BindView(R.id.ev_dog_immune_quantity)
    EditText evDogImmuneQuantity;
    @BindView(R.id.ev_dog_immune_use_quantity)
    EditText evDogImmuneUseQuantity;
    @BindView(R.id.ev_dog_immune_batch)
    EditText evDogImmuneBatch;
    @BindView(R.id.immune_vaccine_factory)
    BootstrapDropDown immuneVaccineFactory;
    @BindView(R.id.immune_vaccine_kind)
    BootstrapDropDown immuneVaccineKind;
    @BindView(R.id.btn_dog_immune_save)
    BootstrapButton btnDogImmuneSave;
    @BindView(R.id.btn_back)
    BootstrapButton btnBack;
    @BindView(R.id.immune_apply_scrollview)
    ScrollView immuneApplyScrollview;
    @BindView(R.id.XQCode)
    ImageView XQCode;
    @BindView(R.id.dog_owner)
    MyAutoCompleteTextView dogOwnerName;
    @BindView(R.id.immune_count_linearlayout)
    LinearLayout immuneCountLinearlayout;
    @BindView(R.id.immune_count)
    TextView immuneCount;

    private static final String CHOOSE = "请选择";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private boolean append = false;
    private String orgCode;
    private DogOwner owner = null;//所选畜主
    private List<Dog> dogList = new ArrayList<Dog>();//所选畜主的犬猫
    private Dog dog = null;//所选犬猫
    private DogImmune savedImmune = null;//保存成功的记录，返回给列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_immune_edit);
        ButterKnife.bind(this);
        title.setText("犬猫免疫信息");
        btnAddIcon.setVisibility(View.INVISIBLE);
        orgCode = SharedPreferencesUtils.get(getApplicationContext(), "ORG_CODE", "").toString();
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        btnBackIcon.setOnClickListener(back);
        btnBack.setOnClickListener(back);
        evDogImmuneDog.setOnDropDownItemClickListener(new BootstrapDropDown.OnDropDownItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int id) {
                if (id < dogList.size()) {
                    dog = dogList.get(id);
                    evDogImmuneDog.setText(((TextView) v).getText());
                }
            }
        });
        immuneVaccineFactory.setOnDropDownItemClickListener(new BootstrapDropDown.OnDropDownItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int id) {
                immuneVaccineFactory.setText(((TextView) v).getText());
            }
        });
        immuneVaccineKind.setOnDropDownItemClickListener(new BootstrapDropDown.OnDropDownItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int id) {
                immuneVaccineKind.setText(((TextView) v).getText());
            }
        });
        dogOwnerName.setSelectedItemChangedListener(new MyAutoCompleteTextView.SelectedItemChangedListener() {
            @Override
            public void selectedItemChanged(View view, int position, Object item) {
                owner = (DogOwner) item;
                dog = null;
                evDogImmuneDog.setText(CHOOSE);
                downDogs(owner.getOwnerNo(), null);
            }
        });
        initData();
    }

    private void initData() {
        DogImmune data = (DogImmune) getIntent().getSerializableExtra("data");
        append = getIntent().getBooleanExtra("APPEND", false);
        if (data == null) {
            evDogImmuneDate.setText(DATE_FORMAT.format(new Date()));
            downOwners();
            downDicts();
        } else if (append) {
            // 畜主与犬猫固定为所给记录的，其余重新填写
            evDogImmuneDate.setText(DATE_FORMAT.format(new Date()));
            dogOwnerName.setEnabled(false);
            evDogImmuneDog.setEnabled(false);
            downAppendOwner(data.getOwnerNo(), data.getDogNo());
            downDicts();
            downRecordCount(data.getDogNo());
        } else {
            showRecord(data);
            downRecordCount(data.getDogNo());
        }
    }

    /**
     * 查看一条记录：只读，不能保存
     */
    private void showRecord(DogImmune data) {
        evDogImmuneNo.setText(data.getImmuneNo());
        dogOwnerName.setText(data.getOwnerName());
        evDogImmuneDog.setText(dogText(data.getDogNo(), data.getDogNickName(), data.getDogName()));
        evDogImmuneDate.setText(data.getImmuneTime() == null ? "" : DATE_FORMAT.format(data.getImmuneTime()));
        evDogImmuneQuantity.setText(data.getVaccineQty());
        evDogImmuneUseQuantity.setText(data.getImmunityQty());
        evDogImmuneBatch.setText(data.getVaccineBatch());
        immuneVaccineFactory.setText(data.getVaccineFactory() == null ? "" : data.getVaccineFactory());
        immuneVaccineKind.setText(data.getVaccineKind() == null ? "" : data.getVaccineKind());
        View[] inputs = {dogOwnerName, evDogImmuneDog, evDogImmuneDate, evDogImmuneQuantity, evDogImmuneUseQuantity,
                evDogImmuneBatch, immuneVaccineFactory, immuneVaccineKind};
        for (View input : inputs) {
            input.setEnabled(false);
        }
        btnDogImmuneSave.setVisibility(View.GONE);
        XQCode.setImageBitmap(XQCodeUtils.createQRImage(getString(R.string.SERVICE_URL) + "dog/DogOwnerImmuneXQEdit.action?ownerNo=" + data.getOwnerNo()));
    }

    private static String dogText(String dogNo, String nickName, String name) {
        return dogNo + " " + (TextUtils.isEmpty(nickName) ? "" : nickName) + (TextUtils.isEmpty(name) ? "" : "(" + name + ")");
    }

    /**
     * 本镇街已审核的畜主，供输入选择
     */
    private void downOwners() {
        new Thread() {
            @Override
            public void run() {
                try {
                    IDogOwnerService service = (IDogOwnerService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 300000L);
                    if (service != null) {
                        final List<DogOwner> owners = service.find(new String[]{"isAudit=", "orgCode like"}, new Object[]{"Y", orgCode + "%"}, "id desc");
                        if (owners != null) {
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dogOwnerName.setAdapter(new ArrayAdapter<DogOwner>(DogImmuneEdit.this,
                                            android.R.layout.simple_dropdown_item_1line, owners));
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
    }

    /**
     * 追加免疫：取所给畜主与犬猫
     */
    private void downAppendOwner(final String ownerNo, final String dogNo) {
        new Thread() {
            @Override
            public void run() {
                try {
                    IDogOwnerService service = (IDogOwnerService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 300000L);
                    if (service != null) {
                        List<DogOwner> owners = service.find(new String[]{"ownerNo="}, new Object[]{ownerNo}, "id");
                        if (owners != null && owners.size() > 0) {
                            owner = owners.get(0);
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dogOwnerName.setText(owner.toString());
                                }
                            });
                            downDogs(ownerNo, dogNo);
                        }
                    } else {
                        showError(getString(R.string.system_error));
                    }
                } catch (Exception e) {
                    showError(e.getMessage());
                }
            }
        }.start();
    }

    /**
     * 取畜主的犬猫放入下拉框；fixedDogNo 不为空时直接选中该犬猫
     */
    private void downDogs(final String ownerNo, final String fixedDogNo) {
        new Thread() {
            @Override
            public void run() {
                try {
                    IDogOwnerService service = (IDogOwnerService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 300000L);
                    if (service != null) {
                        final List<Dog> dogs = service.findDogs(new String[]{"ownerNo="}, new Object[]{ownerNo}, "id");
                        if (dogs != null) {
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dogList = dogs;
                                    String[] names = new String[dogs.size()];
                                    for (int i = 0; i < dogs.size(); i++) {
                                        Dog item = dogs.get(i);
                                        names[i] = dogText(item.getDogNo(), item.getNickName(), item.getName());
                                        if (item.getDogNo().equals(fixedDogNo)) {
                                            dog = item;
                                            evDogImmuneDog.setText(names[i]);
                                        }
                                    }
                                    evDogImmuneDog.setDropdownData(names);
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
    }

    /**
     * 疫苗厂家与疫苗种类字典
     */
    private void downDicts() {
        new Thread() {
            @Override
            public void run() {
                try {
                    ISysDictService dictService = (ISysDictService) HessianClient.getService(getString(R.string.SERVICE_URL), ISysDictService.class, 300000L);
                    if (dictService != null) {
                        final String[] factories = dictNames(dictService.find(new String[]{"dictType="}, new Object[]{"疫苗厂家"}, "id"));
                        final String[] kinds = dictNames(dictService.find(new String[]{"dictType="}, new Object[]{"疫苗种类"}, "id"));
                        AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                immuneVaccineFactory.setDropdownData(factories);
                                immuneVaccineKind.setDropdownData(kinds);
                            }
                        });
                    } else {
                        showError(getString(R.string.system_error));
                    }
                } catch (Exception e) {
                    showError(e.getMessage());
                }
            }
        }.start();
    }

    private static String[] dictNames(List dicts) {
        String[] names = new String[dicts == null ? 0 : dicts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((SysDict) dicts.get(i)).getName();
        }
        return names;
    }

    /**
     * 该犬猫的免疫次数
     */
    private void downRecordCount(final String dogNo) {
        new Thread() {
            @Override
            public void run() {
                try {
                    IDogImmuneService service = (IDogImmuneService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogImmuneService.class, 300000L);
                    if (service != null) {
                        final int count = service.getRecordCount(new String[]{"dogNo="}, new Object[]{dogNo});
                        AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                immuneCount.setText(String.valueOf(count));
                                immuneCountLinearlayout.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        showError(getString(R.string.system_error));
                    }
                } catch (Exception e) {
                    showError(e.getMessage());
                }
            }
        }.start();
    }

    private static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) || CHOOSE.contentEquals(text);
    }

    /**
     * 保存：依次检查畜主、犬猫、疫苗种类与数量，再提交
     */
    public void onViewClicked() {
        if (!append) {
            // 选中后又改了文字，则不再算选中该畜主
            owner = (DogOwner) dogOwnerName.getSelectedItem();
        }
        if (owner == null) {
            showAlertView("畜主不能为空！");
            return;
        }
        if (dog == null) {
            showAlertView("犬猫不能为空！");
            return;
        }
        if (isEmpty(immuneVaccineKind.getText())) {
            showAlertView("疫苗种类不能为空！");
            return;
        }
        if (TextUtils.isEmpty(evDogImmuneQuantity.getText())) {
            showAlertView("疫苗数量不能为空！");
            return;
        }
        if (TextUtils.isEmpty(evDogImmuneUseQuantity.getText())) {
            showAlertView("接种数量不能为空！");
            return;
        }
        final DogImmune immune = new DogImmune();
        immune.setOwnerNo(owner.getOwnerNo());
        immune.setOwnerName(owner.getName());
        immune.setOwnerTelphone(owner.getTelephone());
        immune.setDogNo(dog.getDogNo());
        immune.setDogName(dog.getName());
        immune.setDogNickName(dog.getNickName());
        immune.setImmuneTime(new Date());
        immune.setVaccineKind(immuneVaccineKind.getText().toString());
        immune.setVaccineFactory(isEmpty(immuneVaccineFactory.getText()) ? null : immuneVaccineFactory.getText().toString());
        immune.setVaccineBatch(evDogImmuneBatch.getText().toString());
        immune.setVaccineQty(evDogImmuneQuantity.getText().toString());
        immune.setImmunityQty(evDogImmuneUseQuantity.getText().toString());
        immune.setUserName(SharedPreferencesUtils.get(getApplicationContext(), "USER_NAME", "").toString());
        immune.setFullName(SharedPreferencesUtils.get(getApplicationContext(), "FULL_NAME", "").toString());
        immune.setOrgCode(orgCode);
        upload(immune);
    }

    private void upload(final DogImmune immune) {
        showLoadDialog("正在提交保存...");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        IDogImmuneService service = (IDogImmuneService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogImmuneService.class, 300000L);
                        if (service != null) {
                            // 本界面没有照片，附件为空列表
                            final SysMessage message = append ? service.saveAppendAttach(immune, new ArrayList())
                                    : service.save(immune, new ArrayList());
                            if (message.isSuccess()) {
                                savedImmune = message.getData() instanceof DogImmune ? (DogImmune) message.getData() : immune;
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAlertView("保存成功", DogImmuneEdit.this);
                                    }
                                });
                            } else {
                                showError(message.getMessage());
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
     * 保存成功的提示关闭后，把记录返回给列表（列表据此刷新）
     */
    @Override
    public void onItemClick(Object o, int position) {
        Intent intent = new Intent();
        intent.putExtra("data", savedImmune);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
