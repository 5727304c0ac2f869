"""Backend stand-in: discover feed and posts (materials), follows and fans, publishing a post.

People who post are the app's users (S.STATE.users) and the seeded authors of data_find.json;
a follow is a [follower, followed] pair of their ids. Answers have the shapes of FindListBean,
FindRecomUser, FollowBean, StringBean and IntBean.
"""
import datetime

import server as S
from server import Fail, ok, route, page

import routes_goods as G

MAX_PICTURES = 9


def person(uid):
    """{id, nickname, headimgurl} of an app user or a seeded author, or None."""
    for p in S.STATE.find_people:
        if str(p['id']) == str(uid):
            return p
    u = S.STATE.users_by_id().get(int(uid)) if str(uid).isdigit() else None
    if u is None:
        return None
    name = u.get('nickname') or u.get('nickName') or u.get('phone', '')[-4:]
    return {'id': u['id'], 'nickname': name, 'headimgurl': u.get('headimgurl', ''),
            'role': u.get('userMemberRole') or u.get('userrole') or 'GUEST'}


def follows(uid, other):
    return [uid, other] in S.STATE.find_follows


def set_follow(user, other, on):
    """Follows or unfollows another person (shared by the discover and live screens)."""
    if person(other) is None:
        raise Fail('用户不存在', 404)
    if int(other) == user['id']:
        raise Fail('不能关注自己', 400)
    pair = [user['id'], int(other)]
    if on and pair not in S.STATE.find_follows:
        S.STATE.find_follows.append(pair)
    if not on and pair in S.STATE.find_follows:
        S.STATE.find_follows.remove(pair)


def followed_by(uid):
    return [b for a, b in S.STATE.find_follows if a == uid]


def fans_of(uid):
    return [a for a, b in S.STATE.find_follows if b == uid]


def ago(created):
    delta = datetime.datetime.now() - datetime.datetime.strptime(created, '%Y-%m-%d %H:%M:%S')
    if delta.days > 0:
        return '%d天前' % delta.days
    if delta.seconds >= 3600:
        return '%d小时前' % (delta.seconds // 3600)
    return '%d分钟前' % max(delta.seconds // 60, 1)


def post_item(p, me):
    """One post in the FindListBean.ListBean shape, seen by user id me."""
    author = person(p['userId']) or {'nickname': '', 'headimgurl': ''}
    out = {'discoverId': p['discoverId'], 'discoverTitle': p['discoverTitle'], 'discoverDesc': p['discoverDesc'],
           'imageUrl': p['imageUrl'], 'videoUrl': p['videoUrl'], 'shareImgUrl': p['imageUrl'].split(',')[0],
           'bindType': p['bindType'], 'bindParameter': p['bindParameter'], 'bindName': '', 'bindImageUrl': '',
           'userId': p['userId'], 'userName': author['nickname'], 'headImageUrl': author['headimgurl'],
           'publishTimeDesc': ago(p['created']), 'followStatus': 1 if follows(me, p['userId']) else 0,
           'livingFlag': any(r['liveUserId'] == p['userId'] and r['state'] == 2 for r in S.STATE.live_rooms), 'isBoutique': '0', 'goodsTop': '0', 'recommendTop': '0', 'auditStatus': 'PASSAUDIT',
           'downloadNum': str(p['downloadNum']), 'shareNum': str(p['shareNum'])}
    if p['bindType'] == 'GOODSDETAIL':
        g = G.spu(p['bindParameter'])
        if g is not None:
            out.update({'bindName': g['spuTitle'], 'bindImageUrl': G.IMG % (g['spuId'], 1), 'bindSalesChannel': g['salesChannel'],
                        'price': G.now_price(g), 'originalPrice': g['originalPrice']})
        else:
            out['bindName'] = ''
    return out


def post(discover_id):
    for p in S.STATE.find_posts:
        if p['discoverId'] == str(discover_id):
            return p
    raise Fail('素材不存在', 404)


@route('/v4/discover/discover_list_with_type')
def feed(req):
    """The feed by discoverType: RECOMMEND (all), FOLLOW (people I follow), SEARCH (title or text
    has searchName), PERSONAL (posts of userId), PRODUCT (bound to productId), OFFICIAL."""
    me = req.user['id'] if req.user else None
    kind = req.get('discoverType', 'RECOMMEND')
    posts = sorted(S.STATE.find_posts, key=lambda p: p['created'], reverse=True)
    if kind == 'FOLLOW':
        mine = followed_by(req.need_user()['id'])
        posts = [p for p in posts if p['userId'] in mine]
    elif kind == 'SEARCH':
        word = (req.get('searchName') or '').strip()
        if not word:
            raise Fail('搜索内容不能为空', 400)
        posts = [p for p in posts if word in p['discoverTitle'] or word in p['discoverDesc']]
    elif kind == 'PERSONAL':
        posts = [p for p in posts if str(p['userId']) == str(req.get('userId'))]
    elif kind == 'PRODUCT':
        posts = [p for p in posts if p['bindType'] == 'GOODSDETAIL' and p['bindParameter'] == str(req.get('productId'))]
    elif kind == 'OFFICIAL':
        posts = [p for p in posts if p.get('official')]
    rows = page(posts, req)
    size = req.int('num', 10) or 10
    return ok({'total': len(posts), 'hasNextPage': max(req.int('page', 1), 1) * size < len(posts),
               'list': [post_item(p, me) for p in rows]})


@route('/v4/discover/get_discover_head')
def head(req):
    me = req.need_user()['id']

    def row(p):
        return {'userId': p['id'], 'nickname': p['nickname'], 'headimgurl': p['headimgurl'],
                'followStatus': 1 if follows(me, p['id']) else 0}
    return ok({'discoverAdminVOList': [row(p) for p in S.STATE.find_people if p.get('official')],
               'topDiscoverVOList': [row(p) for p in S.STATE.find_people if p.get('talent')]})


@route('/v4/discover/user_follow')
def user_follow(req):
    """POST follows followUserId, DELETE unfollows; GET lists the people followUserId follows."""
    user = req.need_user()
    other = req.get('followUserId')
    if req.method in ('POST', 'DELETE'):
        set_follow(user, other, req.method == 'POST')
        return ok()
    return people_page(req, followed_by(int(other or user['id'])), user, 'followUserId')


@route('/v4/discover/user_follow/listUserFans')
def user_fans(req):
    user = req.need_user()
    return people_page(req, fans_of(int(req.get('followUserId') or user['id'])), user, 'userId')


def people_page(req, ids, user, key):
    """A FollowBean page of people; key names the field that holds each person's id."""
    rows = []
    for uid in page(ids, req):
        p = person(uid) or {'nickname': '', 'headimgurl': ''}
        row = {'userId': 0, 'followUserId': 0, 'nickname': p['nickname'], 'headimgurl': p['headimgurl'],
               'ifFollowed': 1 if follows(user['id'], uid) else 0}
        row[key] = uid
        rows.append(row)
    size = req.int('num', 10) or 10
    return ok({'hasNextPage': max(req.int('page', 1), 1) * size < len(ids), 'list': rows})


@route('/v4/discover/add_discoverInfo')
def publish(req):
    """Publishes a post: title and text required, one to nine pictures (or one video), an optional bound goods."""
    user = req.need_user()
    title = (req.get('discoverTitle') or '').strip()
    text = (req.get('discoverDesc') or '').strip()
    images = [u for u in (req.get('imageUrl') or '').split(',') if u]
    video = req.get('videoUrl') or ''
    if not title or not text:
        raise Fail('标题和心得为必填', 400)
    if not images and not video:
        raise Fail('请至少选择一张图片或视频', 400)
    if len(images) > MAX_PICTURES:
        raise Fail('最多上传%d张图片' % MAX_PICTURES, 400)
    bind_type = req.get('bindType', 'NOURL')
    bind = req.get('bindParameter') or ''
    if bind_type == 'GOODSDETAIL' and G.spu(bind) is None:
        raise Fail('商品不存在', 400)
    p = {'discoverId': str(S.STATE.next_id()), 'userId': user['id'], 'discoverTitle': title, 'discoverDesc': text,
         'imageUrl': ','.join(images), 'videoUrl': video, 'bindType': bind_type, 'bindParameter': bind,
         'created': datetime.datetime.now().strftime('%Y-%m-%d %H:%M:%S'), 'downloadNum': 0, 'shareNum': 0}
    S.STATE.find_posts.append(p)
    return ok(p['discoverId'])


@route('/v4/discover/batch_del_discoverInfo')
def delete_posts(req):
    user = req.need_user()
    ids = [str(i) for i in (getattr(req, 'json', None) or [])]
    mine = [p for p in S.STATE.find_posts if p['discoverId'] in ids and p['userId'] == user['id']]
    if not ids or len(mine) != len(ids):
        raise Fail('只能删除自己的素材', 400)
    for p in mine:
        S.STATE.find_posts.remove(p)
    return ok()


@route('/v4/discover/down_load_num_plus', '/v4/discover/share_num_plus')
def count_plus(req):
    p = post(req.get('discoverId'))
    key = 'downloadNum' if req.path.endswith('down_load_num_plus') else 'shareNum'
    p[key] += 1
    return ok(p[key])


@route('/v2/query')
def upload_zone(req):
    """The upload service's zone query (the upload SDK's automatic zone, used when publishing a
    post): which hosts take uploads for the token's bucket."""
    if req.get('ak') != 'standin' or not req.get('bucket'):
        raise Fail('unknown access key', 401)
    hosts = {'main': ['upload.qiniup.com'], 'backup': ['up.qiniup.com']}
    return {'ttl': 86400, 'up': {'acc': hosts, 'src': hosts, 'old_acc': hosts, 'old_src': hosts}}
