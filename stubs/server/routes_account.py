"""Backend stand-in: account endpoints (send code, login, WeChat login and its phone binding, user
and member info, referrer binding, the start-up ad, version, start-up pop-ups, real-name
certification, cancellation)."""
import base64
import hashlib
import json
import random
import secrets
import time

import server as S
from server import Fail, ok, route

# The private half of the key in utils/RsaUtil.java (RSA/ECB/PKCS1Padding), which encrypts the
# phone number that asks for a login code.
RSA_N = int('f44f67ccd4a79a598ff568413649c1e3a39a1a388a4371c26e67c49c091847d72bc7893662865422d171f33ceef0cf566b'
            '83e39498e260fbdfe3f8da2d0c78ffd7f1b911864bd0d56bd7f17a1d8e1889920693820b1ca68393bdc0c13bdaadce2bb'
            'a3d8b8434bfd2816619428fbb3d75133954deae281f2c846c0e55d62abbad', 16)
RSA_D = int('aa102c3d553a66233a26a62fdece70fd390128877b177fb4cc8dc73aa6ca1418200d81e22dab3c1e1095b5b010d3e840'
            '4c0f3ef84d8427e6acef5066ef3ce36c387ac935d05672a986ff4a7366ee9046655cbfa2b56ff5035e759af97d5009ba'
            'a124a96390413b16500796d292ef34181f7a6888da4515ee8642d96f8736ac01', 16)


def decrypt_phone(text):
    """The phone of CommonUtils.encryptPhone: 7 digits, 6 random letters, 4 digits, RSA, base64."""
    try:
        c = int.from_bytes(base64.b64decode(text.replace(' ', '+')), 'big')
        block = pow(c, RSA_D, RSA_N).to_bytes(128, 'big')
        if block[:2] != b'\x00\x02' or b'\x00' not in block[2:]:
            return None
        plain = block[block.index(b'\x00', 2) + 1:].decode('ascii')
    except (ValueError, UnicodeDecodeError):
        return None
    if len(plain) != 17 or not (plain[:7] + plain[13:]).isdigit() or not plain[7:13].isalpha():
        return None
    return plain[:7] + plain[13:]


def user_by_phone(phone):
    return next((u for u in S.STATE.users if u['phone'] == phone and not u.get('cancelled')), None)


def user_by_id(uid):
    u = S.STATE.users_by_id().get(int(uid)) if str(uid).isdigit() else None
    return u if u and not u.get('cancelled') else None


def display_name(u):
    return u.get('nickName') or '用户' + u['phone'][-4:]


def issue_code(phone, text):
    """Sends phone a new SMS code (text holds its %s); check_code takes it once."""
    S.STATE.codes[phone] = '%06d' % random.randrange(1000000)
    S.sms(phone, text % S.STATE.codes[phone])
    return ok(None, '验证码已发送')


@route('/message/mobileLoginSendCode', '/message/inputMobileSendCode')
def send_code(req):
    """A login code, or one to bind a phone to a WeChat identity, for the phone that the app encrypts."""
    phone = decrypt_phone(req.get('loginMobile', ''))
    if phone is None:
        raise Fail('手机号格式不正确', 400)
    return issue_code(phone, '【全球时刻】您的验证码是%s，请勿告诉他人。')


def check_code(phone, code):
    if not phone or not code or S.STATE.codes.get(phone) != code:
        raise Fail('验证码错误', 400)
    del S.STATE.codes[phone]


def new_session(user):
    token = secrets.token_hex(16)
    S.STATE.sessions[token] = user['id']
    user['lastActive'] = time.strftime('%Y-%m-%d %H:%M:%S')
    return token


def user_or_new(phone):
    """The user of phone, else a new one (no referrer yet: checkUserIsFull asks for one)."""
    user = user_by_phone(phone)
    if user is None:
        user = {'id': S.STATE.next_id(), 'phone': phone, 'nickName': '', 'headImgUrl': '', 'userMemberRole': 'GUEST',
                'shopName': '', 'parentId': None, 'visits': []}
        S.STATE.users.append(user)
    return user


@route('/user/mobileLogin')
def mobile_login(req):
    phone = req.get('loginMobile', '')
    check_code(phone, req.get('code'))
    user = user_or_new(phone)
    return ok({'sign': 1, 'token': new_session(user), 'unionId': user.get('unionId', '')})


def user_by_union(union_id):
    return next((u for u in S.STATE.users if u.get('unionId') == union_id and not u.get('cancelled')), None)


@route('/user/wxAppLogin')
def wechat_login(req):
    """The code that WeChat gave the app names one WeChat identity (its unionId here): a bound one
    logs its user in (sign 1); an unknown one (sign 2) is to be bound to a phone first."""
    if not req.get('code'):
        raise Fail('微信授权失败', 400)
    union_id = 'o' + hashlib.sha1(req.get('code').encode('utf-8')).hexdigest()[:27]
    user = user_by_union(union_id)
    if user is None:
        S.STATE.__dict__.setdefault('wx_unbound', set()).add(union_id)
        return ok({'sign': 2, 'token': '', 'unionId': union_id})
    return ok({'sign': 1, 'token': new_session(user), 'unionId': union_id})


@route('/user/verifyMobileIsRegist')
def phone_free_for_wechat(req):
    """Whether the phone may be bound to a WeChat identity: 202 when its user has one already."""
    user = user_by_phone(req.get('loginMobile', ''))
    if user and user.get('unionId'):
        raise Fail('该号码已经绑定微信', 202)
    return ok()


@route('/user/InputMobileNumber')
def bind_phone(req):
    """Binds the WeChat identity that wxAppLogin named to the phone's user (a new user for a new
    number), with the code sent to the phone, and logs that user in."""
    union_id, phone = req.get('unionId', ''), req.get('loginMobile', '')
    if union_id not in S.STATE.__dict__.get('wx_unbound', ()):
        raise Fail('微信授权已失效，请重新登录', 400)
    check_code(phone, req.get('code'))
    user = user_or_new(phone)
    if user.get('unionId'):
        raise Fail('该号码已经绑定微信', 202)
    user['unionId'] = union_id
    S.STATE.wx_unbound.discard(union_id)
    return ok({'token': new_session(user), 'unionId': union_id})


@route('/member/checkUserIsFull')
def check_full(req):
    user = req.need_user()
    if user.get('parentId') is None:
        raise Fail('请选择推荐人', 1002)
    return ok()


def short_user(u):
    return {'userId': u['id'], 'name': display_name(u), 'image': u.get('headImgUrl', ''), 'shopName': u.get('shopName', ''),
            'wxNo': u.get('wxNo', ''), 'userMemberRole': u.get('userMemberRole', 'GUEST')}


@route('/member/getVisitsByUserIdList')
def visited_sharers(req):
    """The sharers whose pages the user opened, newest first: a bare JSON array."""
    user = req.need_user()
    rows = [short_user(u) for u in (user_by_id(i) for i in reversed(user.get('visits', []))) if u]
    return json.dumps(rows, ensure_ascii=False).encode('utf-8')


@route('/member/getVisitsByUserId')
def referrer(req):
    """The user's referrer, else the last sharer the user visited."""
    user = req.need_user()
    for uid in [user.get('parentId')] + list(reversed(user.get('visits', []))):
        u = user_by_id(uid) if uid else None
        if u:
            return ok(short_user(u))
    raise Fail('暂无推荐人', 400)


@route('/member/getUserByUserId')
def user_by_user_id(req):
    req.need_user()
    u = user_by_id(req.get('userId', ''))
    if u is None:
        raise Fail('用户不存在', 400)
    return ok(short_user(u))


@route('/member/bindParent')
def bind_parent(req):
    """Binds the user's referrer, once: the referrer gets a 新代理加入 notice, and the user is from
    now on in the referrer's team (routes_shop.team_users)."""
    user = req.need_user()
    if user.get('parentId') is not None:
        raise Fail('已绑定推荐人', 400)
    parent = user_by_id(req.get('userId', ''))
    up = parent
    while up is not None and up['id'] != user['id']:
        up = user_by_id(up.get('parentId') or '')
    if parent is None or up is not None:
        raise Fail('推荐人不存在', 400)
    user.update(parentId=parent['id'], boundAt=time.strftime('%Y-%m-%d %H:%M:%S'))
    import routes_member
    routes_member.system_message(parent, 5, title='您的团队有新成员加入', name=display_name(user), phone=user['phone'], wxNum=user.get('wxNo', ''))
    return ok()


@route('/v4/member/user/select_user_member_info')
def member_info(req):
    user = req.need_user()
    parent = user_by_id(user.get('parentId') or '') or {}
    return ok({'userMemberRole': user.get('userMemberRole', 'GUEST'), 'ifNewUser': not user.get('seenNewUserPop', False),
               'activityId': '', 'userId': str(user['id']), 'shopName': user.get('shopName', ''),
               'headImgUrl': user.get('headImgUrl', ''), 'parentUserId': str(parent.get('id', '')),
               'parentImgUrl': parent.get('headImgUrl', ''), 'parentShopName': parent.get('shopName', ''),
               'ownerName': user.get('realName', ''), 'userName': display_name(user),
               'parentOwerName': parent.get('realName', ''), 'parentLoginMobile': parent.get('phone', ''),
               'channelCode': user.get('channelCode', '')})


@route('/member/advertsing/getValidAdvertsingInfo')
def start_ad(req):
    """The start-up ad that is on now (data null when there is none)."""
    req.need_user()
    now = time.strftime('%Y-%m-%d %H:%M:%S')
    ad = next((a for a in S.STATE.adverts if a['startTime'] <= now < a['endTime']), None)
    return ok(ad and {k: ad[k] for k in ('bindType', 'bindParameter', 'androidImageUrl', 'advertsingActivityId')})


@route('/member/advertsing/updateAdvertsingClickNum')
def ad_click(req):
    ad = next((a for a in S.STATE.adverts if a['advertsingActivityId'] == req.get('advertsingActivityId')), None)
    if ad is None:
        raise Fail('广告不存在', 400)
    ad['clickNum'] += 1
    return ok()


@route('/system/version')
def latest_version(req):
    """The newest release of the app: the app offers it when it is newer than its versionName."""
    return ok(S.STATE.app_versions[-1])


@route('/member/task/popTaskList')
def task_pop(req):
    """The task pop-up at start, at most once a day a user: rewards to claim, else tasks to take,
    else tasks under way."""
    user = req.need_user()
    import routes_task
    today = time.strftime('%Y-%m-%d')
    pops = S.STATE.__dict__.setdefault('task_pops', {})
    views = [routes_task.view(user, t) for t in S.STATE.tasks if routes_task.current(t)]
    rewarded = {c['taskId'] for c in routes_task.claims(user) if c['rewarded']}
    kinds = [('REWARD_GET', [v for v in views if v['ifGetTask'] and v['globalComplete'] == '100' and v['taskId'] not in rewarded]),
             ('AUTO_GET', [v for v in views if not v['ifGetTask']]),
             ('WAIT_GET', [v for v in views if v['ifGetTask'] and v['globalComplete'] != '100'])]
    kind, rows = next(((k, r) for k, r in kinds if r), ('NONE', []))
    if pops.get(user['id']) == today:
        kind, rows = 'NONE', []
    elif rows:
        pops[user['id']] = today
    return ok({'popType': kind, 'list': rows})


@route('/member/inputAppToken')
def push_token(req):
    """The push token of the user's phone, where pushes for the user go."""
    user = req.need_user()
    if not req.get('token'):
        raise Fail('token为空', 400)
    user['pushToken'] = req.get('token')
    return ok()


@route('/v4/ktthome/kttHomeJump')
def mini_program(req):
    """The mini program that the discover tab opens."""
    req.need_user()
    return ok(S.STATE.mini_program)


def id_card_ok(number):
    """A mainland ID card number: 17 digits and the ISO 7064 MOD 11-2 check character."""
    if len(number) != 18 or not number[:17].isdigit():
        return False
    total = sum(int(c) * w for c, w in zip(number[:17], (7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)))
    return '10X98765432'[total % 11] == number[17].upper()


@route('/member/user/realNameAuth')
def real_name(req):
    user = req.need_user()
    name, number = (req.get('name') or '').strip(), (req.get('idCard') or '').strip().upper()
    if len(name) < 2:
        raise Fail('请输入真实姓名', 400)
    if not id_card_ok(number):
        raise Fail('身份证号码不正确', 400)
    user.update(realName=name, idCard=number, idCardFrontUrl=req.get('idCardFrontUrl', ''),
                idCardBackUrl=req.get('idCardBackUrl', ''))
    return ok()


@route('/member/user/idCardInfoShow')
def id_card_info(req):
    user = req.need_user()
    if not user.get('idCard'):
        return ok({'name': None, 'idCard': None, 'idCardFrontUrl': None, 'idCardBackUrl': None})
    return ok({k: user.get(k) for k in ('idCard', 'idCardFrontUrl', 'idCardBackUrl')} | {'name': user['realName']})


@route('/v4/users/userLogout')
def cancel_account(req):
    """Cancels the account: it can no longer log in (the number starts afresh) and its sessions end."""
    user = req.need_user()
    if not req.get('reason'):
        raise Fail('请填写注销原因', 400)
    user.update(cancelled=True, cancelReason=req.get('reason'))
    for token in [t for t, uid in S.STATE.sessions.items() if uid == user['id']]:
        del S.STATE.sessions[token]
    return ok()


@route('/v4/home/huiXuan/homeJump')
def home_mini_pop(req):
    """Whether the main screen's home page offers the limited-time mini program in a pop-up."""
    req.need_user()
    return ok(S.STATE.home_mini_pop)
