-- Stand-in for the app's remote server: its seed data. Logins are listed in README.
INSERT INTO sys_org (code, name, parent_code) VALUES ('4401', '城关镇', 'TOP'), ('4402', '河西镇', 'TOP'),
  ('440101', '东村', '4401'), ('440102', '西村', '4401'), ('440201', '南村', '4402');
INSERT INTO sys_user (user_name, password, full_name, org_code, is_vip, user_type) VALUES
  ('admin', '123456', '张管理', '4401', 'N', '1'), ('vip', '123456', '李专家', '4401', 'Y', '2');
INSERT INTO sys_dict (dict_type, dict_code, name) VALUES ('犬种信息', '01', '中华田园犬'), ('犬种信息', '02', '泰迪'),
  ('犬种信息', '03', '哈士奇'), ('犬种信息', '04', '金毛'), ('犬种信息', '05', '狸花猫'),
  ('疫苗厂家', '01', '华威生物'), ('疫苗厂家', '02', '中牧股份'),
  ('疫苗种类', '01', '狂犬病疫苗'), ('疫苗种类', '02', '犬二联疫苗');
INSERT INTO dog_owner (owner_no, name, telephone, address, org_code, org_name, village, is_audit, password) VALUES
  ('OW000001', '王大明', '13800000001', '东村一组8号', '4401', '城关镇', '东村', 'Y', '123456'),
  ('OW000002', '赵小红', '13800000002', '西村二组3号', '4401', '城关镇', '西村', 'Y', '123456'),
  ('OW000003', '孙待审', '13800000003', '东村三组1号', '4401', '城关镇', '东村', 'N', '123456'),
  ('OW000004', '钱河西', '13800000004', '南村五组2号', '4402', '河西镇', '南村', 'Y', '123456');
INSERT INTO dog (dog_no, owner_no, name, looks, nickname, weight, state, comments, create_time) VALUES
  ('DG000001', 'OW000001', '中华田园犬', '黄色', '旺财', '12', '1', '', DATEADD('YEAR', -3, CURRENT_TIMESTAMP)),
  ('DG000002', 'OW000001', '泰迪', '棕色', '豆豆', '4', '1', '', DATEADD('YEAR', -1, CURRENT_TIMESTAMP)),
  ('DG000003', 'OW000002', '哈士奇', '黑白', '二哈', '20', '1', '', DATEADD('YEAR', -2, CURRENT_TIMESTAMP)),
  ('DG000004', 'OW000002', '金毛', '金色', '大黄', '25', '2', '已死亡', DATEADD('YEAR', -5, CURRENT_TIMESTAMP)),
  ('DG000005', 'OW000004', '狸花猫', '灰色', '咪咪', '3', '1', '', DATEADD('YEAR', -1, CURRENT_TIMESTAMP));
INSERT INTO dog_immune (immune_no, owner_no, owner_name, owner_telphone, immune_time, user_name, full_name, org_code,
  dog_no, dog_name, dog_nickname, vaccine_kind, vaccine_qty, immunity_qty, vaccine_factory, vaccine_batch) VALUES
  ('IM000001', 'OW000001', '王大明', '13800000001', DATEADD('MONTH', -2, CURRENT_TIMESTAMP), 'admin', '张管理', '4401',
   'DG000001', '中华田园犬', '旺财', '狂犬病疫苗', '1', '1', '华威生物', 'B2026001'),
  ('IM000002', 'OW000002', '赵小红', '13800000002', DATEADD('MONTH', -14, CURRENT_TIMESTAMP), 'admin', '张管理', '4401',
   'DG000003', '哈士奇', '二哈', '狂犬病疫苗', '1', '1', '中牧股份', 'B2025007'),
  ('IM000003', 'OW000004', '钱河西', '13800000004', DATEADD('MONTH', -1, CURRENT_TIMESTAMP), 'admin', '张管理', '4402',
   'DG000005', '狸花猫', '咪咪', '犬二联疫苗', '1', '1', '华威生物', 'B2026002');
INSERT INTO immune_apply (flow_no, apply_user, apply_date, quantity, state, audit_user, org_code) VALUES
  ('SQ202611010001', 'admin', DATEADD('DAY', -40, CURRENT_TIMESTAMP), '50', '已审核', '县站', '4401'),
  ('SQ202612010001', 'admin', DATEADD('DAY', -10, CURRENT_TIMESTAMP), '30', '进行中', NULL, '4401');
INSERT INTO article (title, content, create_time, modif_time) VALUES
  ('秋季犬只狂犬病集中免疫通知', '<p>请各位宠物主于本月带犬只到村防疫点免疫。</p>', DATEADD('DAY', -30, CURRENT_TIMESTAMP), NULL),
  ('文明养犬倡议书', '<p>出门牵绳，及时清理粪便。</p>', DATEADD('DAY', -60, CURRENT_TIMESTAMP), DATEADD('DAY', -1, CURRENT_TIMESTAMP)),
  ('新版宠物免疫系统上线', '<p>宠物主可在手机上查看免疫记录。</p>', DATEADD('DAY', -2, CURRENT_TIMESTAMP), NULL);
INSERT INTO app_version (app_type, version_code, version_name, file_name, content) VALUES
  ('1', 3, 'V3.0', 'dgqf.apk', X'504B0304140000000800');
