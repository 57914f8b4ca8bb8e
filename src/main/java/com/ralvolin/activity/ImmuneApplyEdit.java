/*
 * Shows one ImmuneApply record in one of two modes. If a record arrives in the "data" extra, the
 * form is read-only. Otherwise it is a new form prefilled with a flow number, today's date, the
 * stored user name and a status. onCreate binds the views, fills them through initDate, and wires
 * both back buttons to finish and the save button to uploadData. uploadData checks the quantity
 * and the network, then saves the form through IImmuneApplyService on a worker thread. On success
 * the item is kept in immuneApply, and onItemClick returns it to the caller.
 */
package com.ralvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.caucho.hessian.client.HessianClient;
import com.jy.dog.bo.ImmuneApply;
import com.jy.dog.service.IImmuneApplyService;
import com.ralvolin.utils.Utils;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.Date;

/***
 * 疫苗领用申请
 */
public class ImmuneApplyEdit extends BaseActivity {
    @BindView(R.id.immune_apply_scrollview)
    ScrollView immuneApplyScrollview;
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(com.jhworks.library.R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.tv_apply_flow_no)
    EditText tvApplyFlowNo;
    @BindView(R.id.ev_apply_user)
    EditText evApplyUser;
    @BindView(R.id.ev_apply_date)
    EditText evApplyDate;
    @BindView(R.id.ev_apply_quantity)
    EditText evApplyQuantity;
    @BindView(R.id.ev_apply_status)
    EditText evApplyStatus;
    @BindView(R.id.ev_apply_audit_user)
    EditText evApplyAuditUser;
    @BindView(R.id.btn_immune_save)
    BootstrapButton btnImmuneSave;
    @BindView(R.id.btn_back)
    BootstrapButton btnBack;

    /**
     * Holds the last successfully saved application. It stays null until uploadData succeeds, so
     * onItemClick before that puts a null "data" extra.
     */
    private ImmuneApply immuneApply = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immune_apply_edit);
        // Binding must follow setContentView because it looks views up in the layout just set.
        // initDate below relies on the bound fields.
        ButterKnife.bind(this);
        title.setText("疫苗领用申请查看");
        initDate();

        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnImmuneSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadData();
            }
        });

        // INVISIBLE rather than GONE, so the title bar keeps its layout while the add icon is
        // hidden.
        btnAddIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Picks the mode from the "data" extra. In view mode the quantity field is disabled and the
     * save button hidden, so the shown record cannot be submitted again from this screen.
     */
    private void initDate() {
        Serializable intentSer = getIntent().getSerializableExtra("data");
        if (intentSer != null) {
            ImmuneApply apply = (ImmuneApply) intentSer;
            tvApplyFlowNo.setText(apply.getFlowNo());
            evApplyUser.setText(apply.getApplyUser());
            // Requires the passed record to carry a non-null apply date, since toString is called
            // on it directly.
            evApplyDate.setText(apply.getApplyDate().toString());
            evApplyQuantity.setEnabled(false);
            evApplyQuantity.setText(apply.getQuantity());
            evApplyAuditUser.setText(apply.getAuditUser());
            evApplyStatus.setText(apply.getState());
            btnImmuneSave.setVisibility(View.INVISIBLE);
        } else {
            tvApplyFlowNo.setText(Utils.getImmuneApplyFlowNo());
            evApplyDate.setText(Utils.formatDate(new Date()));
            // When no USER_NAME is stored, the field shows the text "null" rather than staying
            // empty.
            evApplyUser.setText(SharedPreferencesUtils.get(getApplicationContext(), "USER_NAME", "null").toString());
            evApplyStatus.setText("进行中");
        }

    }

    public void setImmuneApply(ImmuneApply immuneApply) {
        this.immuneApply = immuneApply;
    }

    /**
     * Ends with result code 6 and the saved record under "data". ImmuneApplyQuery reloads its list
     * whenever the returned Intent is non-null.
     */
    @Override
    public void onItemClick(Object data, int position) {
        Intent intent = new Intent();
        intent.putExtra("data", this.immuneApply);
        setResult(6, intent);
        finish();
    }

    /**
     * 数据提交
     */
    private void uploadData() {
        // Only empty or whitespace-only input is rejected. Any other text, numeric or not, is sent
        // unchanged as the quantity.
        if (evApplyQuantity.getText().toString().trim().isEmpty()) {
            showAlertView("请输入要申领数量");
            return;
        }
        showLoadDialog("正在提交数据....");
        // The service lookup and save run on a new Thread so the network call stays off the main
        // thread. The form fields are read from that thread when the item is built.
        if (NetWorkUtil.isNetworkAvailable(this)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Gets a Hessian proxy for IImmuneApplyService at the SERVICE_URL string.
                        // A null proxy is reported as a system error below.
                        Object obj = HessianClient.getService(getString(R.string.SERVICE_URL), IImmuneApplyService.class, 300000L);
                        if (obj != null) {
                            ImmuneApply item = new ImmuneApply();
                            item.setFlowNo(tvApplyFlowNo.getText().toString());
                            item.setApplyUser(evApplyUser.getText().toString());
                            // The saved date is taken at submit time, not parsed from the date
                            // field shown on screen.
                            item.setApplyDate(new Date());
                            item.setQuantity(evApplyQuantity.getText().toString());
                            item.setState(evApplyStatus.getText().toString());
                            // The organisation code comes from shared preferences and also
                            // defaults to the text "null".
                            item.setOrgCode(SharedPreferencesUtils.get(getApplicationContext(), "ORG_CODE", "null").toString());
                            IImmuneApplyService applyService = (IImmuneApplyService) obj;
                            boolean flag = applyService.save(item);
                            loadDialog.dismiss();
                            if (flag) {
                                setImmuneApply(item);
                                // The UI update is posted to whichever activity AppManager reports
                                // as current. The isShowing check stops the dialog being dismissed
                                // a second time, since it was already dismissed above.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        showAlertView("保存成功", ImmuneApplyEdit.this);
                                    }
                                });
                            } else {
                                showError("保存失败,请联系管理员查看日志", ImmuneApplyEdit.this);
                            }
                        } else {
                            showError(getString(R.string.system_error), ImmuneApplyEdit.this);
                        }
                    } catch (Exception e) {
                        // Any exception from the lookup or the save, including network failures,
                        // is shown with its message and leaves immuneApply unchanged.
                        showError(e.getMessage(), ImmuneApplyEdit.this);
                    }
                }
            }.start();
        } else {
            showError(getString(R.string.network_error), this);
        }
    }
}
