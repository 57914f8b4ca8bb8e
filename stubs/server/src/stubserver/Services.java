/*
 * Stand-in for the app's remote server: the Hessian services the app calls. Each class holds only
 * the methods the app calls, with the interface's signatures; StubServer answers any other method
 * with an error.
 */
package stubserver;

import com.jy.article.bo.Article;
import com.jy.dog.bo.Dog;
import com.jy.dog.bo.DogAttach;
import com.jy.dog.bo.DogImmune;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.bo.ImmuneApply;
import com.jy.sys.bo.SysDict;
import com.jy.sys.bo.SysOrg;

import org.btsf.core.vo.SysMessage;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Services {
    /** How many photos a dog may have in all. */
    static final int MAX_PHOTOS = 6;
    /** The password a new owner starts with (README). */
    static final String START_PASSWORD = "123456";
    /** How long an SMS code stays valid. */
    static final long CODE_LIFE_MILLIS = 10 * 60 * 1000;

    static final Db.Entity OWNER = new Db.Entity(DogOwner.class, "dog_owner");
    static final Db.Entity DOG = new Db.Entity(Dog.class, "dog", "nickName", "nickname");
    static final Db.Entity ATTACH = new Db.Entity(DogAttach.class, "dog_attach");
    static final Db.Entity IMMUNE = new Db.Entity(DogImmune.class, "dog_immune", "dogNickName", "dog_nickname");
    static final Db.Entity APPLY = new Db.Entity(ImmuneApply.class, "immune_apply");
    static final Db.Entity ORG = new Db.Entity(SysOrg.class, "sys_org");
    static final Db.Entity DICT = new Db.Entity(SysDict.class, "sys_dict");
    static final Db.Entity ARTICLE = new Db.Entity(Article.class, "article");

    private final Db db;
    /** The logged-on staff user of each client (its address). */
    private final Map<String, Map<String, Object>> logons = new ConcurrentHashMap<>();
    /** SMS codes by phone and purpose: code and the time it was sent. */
    private final Map<String, Object[]> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Services(Db db) {
        this.db = db;
    }

    static SysMessage message(boolean success, String text, Object data) {
        SysMessage message = new SysMessage();
        message.success = success;
        message.message = text;
        message.setData(data);
        return message;
    }

    /** IMyRemoteAclService */
    class Acl {
        public SysMessage login(String userName, String password) throws Exception {
            List<Map<String, Object>> users = db.query("select user_name, full_name, org_code, is_vip, user_type from sys_user"
                    + " where user_name = ? and password = ?", userName, password);
            if (users.isEmpty()) return message(false, "用户名或密码错误！", null);
            logons.put(StubServer.client(), users.get(0));
            return message(true, "登录成功", null);
        }

        /** An owner, by phone, audited or not, as the password login finds one (the app's owner auto-login). */
        public SysMessage login(String phone) throws Exception {
            List<Object> owners = db.find(OWNER, new String[]{"telephone="}, new Object[]{phone}, "id");
            return owners.isEmpty() ? message(false, "该手机号码没有畜主！", null) : message(true, "登录成功", owners.get(0));
        }
    }

    /** IRemoteContextService */
    class Context {
        public Object getLogonUser() {
            Map<String, Object> user = logons.get(StubServer.client());
            return user == null ? null : new HashMap<>(user);
        }
    }

    /** IVerfiyCodeService: there is no SMS gateway, so the code comes back in SysMessage.code. */
    class VerifyCode {
        public SysMessage sendSms(String cellPhone, String purpose) {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(cellPhone + "|" + purpose, new Object[]{code, System.currentTimeMillis()});
            SysMessage message = message(true, "验证码已发送", null);
            message.setCode(code);
            return message;
        }

        public SysMessage verifyCode(String cellPhone, String purpose, String code) {
            Object[] sent = codes.get(cellPhone + "|" + purpose);
            if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() - (Long) sent[1] > CODE_LIFE_MILLIS) {
                return message(false, "验证码错误或已过期！", null);
            }
            codes.remove(cellPhone + "|" + purpose);
            return message(true, "验证成功", null);
        }

        public SysMessage login(String name, String verifyCode) throws Exception {
            List<Map<String, Object>> rows = db.query("select owner_no from dog_owner where telephone = ? and password = ?", name, verifyCode);
            if (rows.isEmpty()) return message(false, "手机号码或密码错误！", null);
            return message(true, "登录成功", db.find(OWNER, new String[]{"ownerNo="}, new Object[]{rows.get(0).get("OWNER_NO")}, "id").get(0));
        }
    }

    /** IDogOwnerService */
    class DogOwners extends Finder {
        DogOwners() {
            super(OWNER);
        }

        public List findDogs(String[] propertyNames, Object[] values, String orderBy) throws Exception {
            return db.find(DOG, propertyNames, values, orderBy);
        }

        /** The app's own SQL, as given. */
        public List findBySql(String sql) throws Exception {
            return db.query(sql);
        }

        /** A blank ownerNo registers a new owner (not audited, starting password); otherwise updates one. */
        public SysMessage saveByClient(DogOwner owner) throws Exception {
            if (owner.getOwnerNo() == null || owner.getOwnerNo().isBlank()) {
                if (db.count(OWNER, new String[]{"telephone="}, new Object[]{owner.getTelephone()}) > 0) {
                    return message(false, "该手机号码已注册！", null);
                }
                owner.setOwnerNo(db.nextNo("dog_owner", "owner_no", "OW"));
                owner.setIsAudit("N");
                if (owner.getOrgName() == null) {
                    List<Map<String, Object>> town = db.query("select name from sys_org where code = ?", owner.getOrgCode());
                    owner.setOrgName(town.isEmpty() ? null : (String) town.get(0).get("NAME"));
                }
                db.insert(OWNER, owner);
                db.update("update dog_owner set password = ? where owner_no = ?", START_PASSWORD, owner.getOwnerNo());
            } else if (db.update("update dog_owner set name = ?, address = ?, telephone = ? where owner_no = ?",
                    owner.getName(), owner.getAddress(), owner.getTelephone(), owner.getOwnerNo()) == 0) {
                return message(false, "畜主不存在！", null);
            }
            return message(true, "保存成功", db.find(OWNER, new String[]{"ownerNo="}, new Object[]{owner.getOwnerNo()}, "id").get(0));
        }

        public SysMessage auditByClient(DogOwner owner) throws Exception {
            return db.update("update dog_owner set is_audit = 'Y' where owner_no = ?", owner.getOwnerNo()) == 1
                    ? message(true, "审核成功", null) : message(false, "畜主不存在！", null);
        }

        public SysMessage saveChgPwd(String ownerkey, String oldPassword, String newPassword, String newPassword1) throws Exception {
            if (newPassword == null || !newPassword.equals(newPassword1)) return message(false, "两次输入的新密码不一致！", null);
            return db.update("update dog_owner set password = ? where owner_no = ? and password = ?", newPassword, ownerkey, oldPassword) == 1
                    ? message(true, "修改成功", null) : message(false, "原密码错误！", null);
        }

        /** A blank dogNo adds a dog with the next number; the dog's photos become the given list. */
        public boolean save(Dog dog, List attach) throws Exception {
            if (dog.getDogNo() == null || dog.getDogNo().isBlank()) {
                dog.setDogNo(db.nextNo("dog", "dog_no", "DG"));
                db.insert(DOG, dog);
            } else {
                db.update("update dog set name = ?, looks = ?, nickname = ?, weight = ?, state = ?, comments = ? where dog_no = ?",
                        dog.getName(), dog.getLooks(), dog.getNickName(), dog.getWeight(), dog.getState(), dog.getComments(), dog.getDogNo());
            }
            db.update("delete from dog_attach where dog_no = ?", dog.getDogNo());
            for (Object item : attach == null ? List.of() : attach) {
                DogAttach photo = (DogAttach) item;
                photo.setDogNo(dog.getDogNo());
                db.insert(ATTACH, photo);
            }
            return true;
        }
    }

    /** IDogService */
    class Dogs {
        public List findAttach(String[] propertyNames, Object[] values, String orderBy) throws Exception {
            return db.find(ATTACH, propertyNames, values, orderBy);
        }

        public int findAttachSize(String dogNo) {
            return MAX_PHOTOS;
        }

        /** The owner's dogs in care (state 1) never immunised, or last immunised over a year ago. */
        public List findRemind(String ownerNo) throws Exception {
            return db.query("select d.dog_no, d.name, floor(datediff('MONTH', d.create_time, sysdate) / 12) as age, d.looks, d.nickname"
                    + " from dog d where d.owner_no = ? and d.state = '1' and (not exists (select 1 from dog_immune i where i.dog_no = d.dog_no)"
                    + " or (select max(i.immune_time) from dog_immune i where i.dog_no = d.dog_no) < add_months(sysdate, -12))"
                    + " order by d.id", ownerNo);
        }
    }

    /** IDogImmuneService */
    class DogImmunes extends Finder {
        DogImmunes() {
            super(IMMUNE);
        }

        public int getRecordCount(String[] propertyNames, Object[] values) throws Exception {
            return db.count(IMMUNE, propertyNames, values);
        }

        /** A blank immuneNo gets the next number; the record comes back as data. */
        public SysMessage save(DogImmune immune, List attach) throws Exception {
            if (immune.getDogNo() == null || db.count(DOG, new String[]{"dogNo=", "ownerNo="}, new Object[]{immune.getDogNo(), immune.getOwnerNo()}) == 0) {
                return message(false, "畜主名下没有该犬猫！", null);
            }
            if (immune.getImmuneNo() == null || immune.getImmuneNo().isBlank()) {
                immune.setImmuneNo(db.nextNo("dog_immune", "immune_no", "IM"));
            }
            return message(true, "保存成功", db.insert(IMMUNE, immune));
        }

        /** Another immunisation of the same owner and dog: a new record. */
        public SysMessage saveAppendAttach(DogImmune immune, List attach) throws Exception {
            immune.setImmuneNo(null);
            return save(immune, attach);
        }
    }

    /** IImmuneApplyService */
    class ImmuneApplies extends Finder {
        ImmuneApplies() {
            super(APPLY);
        }

        public boolean save(ImmuneApply apply) throws Exception {
            db.insert(APPLY, apply);
            return true;
        }
    }

    /** find on one table: ISysOrgService, ISysDictService and IArticleService have nothing else. */
    class Finder {
        private final Db.Entity entity;

        Finder(Db.Entity entity) {
            this.entity = entity;
        }

        public List find(String[] propertyNames, Object[] values, String orderBy) throws Exception {
            return db.find(entity, propertyNames, values, orderBy);
        }
    }
}
