"""Backend stand-in: live rooms (list, search, a host's page), watching a room (room info, goods,
visitors, likes, follows, the chat token), booking a live, and a host's own lives.

Rooms (data_live.json) have a state: 0 ended (a playback), 1 booked for later, 2 live. Hosts are
the people of routes_find (seeded authors and app users); follows are shared with the discover
screens. Answers have the shapes of ZhiboVisiterListBean, ZhiboRoomInfoBean, TimeLiveShowRoomBean,
ZhuBoOpenGoodBean2, RoomVisiterListBean, LiverUserVo, LivePersonalCenterBean, PublicOverLiveRoomBean,
GetImTokenBean, VisitorReserveInfoBean, ZhuBoSelflistBean, OpenZBGoodlistBean.
"""
import datetime

import server as S
from server import Fail, ok, route, page

import routes_find as F
import routes_goods as G


def room(room_id):
    for r in S.STATE.live_rooms:
        if str(r['id']) == str(room_id):
            return r
    raise Fail('直播间不存在', 404)


def booked(uid, r):
    return [uid, r['id']] in S.STATE.live_bookings


def room_item(r, me):
    """A room in the ZhiboVisiterListBean.ListBean shape."""
    host = F.person(r['liveUserId']) or {'nickname': '', 'headimgurl': ''}
    goods = [G.spu(s) for s in r['goods'] if G.spu(s)]
    return {'id': r['id'], 'liveUserId': r['liveUserId'], 'title': r['title'], 'cover': r['cover'],
            'headimgurl': host['headimgurl'], 'shopName': host['nickname'], 'appointStart': r['appointStart'],
            'liveStart': r['liveStart'], 'liveTime': r.get('liveTime', ''), 'state': r['state'], 'imId': 'room%d' % r['id'],
            'ifConcern': F.follows(me, r['liveUserId']), 'subscribeStatus': booked(me, r),
            'goodsCount': str(len(goods)), 'visitorNum': len(r['visitors']), 'praiseCount': r['praises'],
            'goods': [{'spuImage': G.IMG % (g['spuId'], 1), 'price': G.now_price(g)} for g in goods[:3]],
            'rtmpplayURL': 'rtmp://pili-live-rtmp.shop.example/live/room%d' % r['id'],
            'streamUrl': 'rtmp://pili-live-rtmp.shop.example/live/room%d' % r['id'],
            'streamBackUrl': 'https://pili-vod.shop.example/room%d.m3u8' % r['id'] if r['state'] == 0 else None}


def room_page(rooms, req, me):
    """A page of rooms by pageNum/pageSize; live ones first, then booked ones, then playbacks."""
    rooms = sorted(rooms, key=lambda r: (-r['state'], r['id']))
    size = req.int('pageSize', 10) or 10
    return {'hasNextPage': max(req.int('pageNum', 1), 1) * size < len(rooms),
            'list': [room_item(r, me) for r in page(rooms, req, page_key='pageNum')]}


def public_rooms():
    return [r for r in S.STATE.live_rooms if r['isPublic'] == 1]


@route('/v4/livehome/get_live_category')
def categories(req):
    return ok(S.STATE.live_categories)


@route('/v4/livehome/getShareSwitch')
def share_switch(req):
    return ok({'shareSwitch': 1, 'iosGetTimeLiveshowRoom': 10})


@route('/v4/livehome/getLiveHomeList')
def live_list(req):
    me = req.need_user()['id']
    cat = req.get('category')
    return ok(room_page([r for r in public_rooms() if not cat or r['category'] == cat], req, me))


@route('/v4/livehome/getHeadSearchList')
def live_search(req):
    me = req.need_user()['id']
    word = (req.get('search') or '').strip()
    rooms = [r for r in public_rooms() if word and (word in r['title'] or word in (F.person(r['liveUserId']) or {}).get('nickname', ''))]
    return ok(room_page(rooms, req, me))


@route('/v4/livehome/getRecommendList')
def live_recommend(req):
    me = req.need_user()['id']
    return ok(room_page([r for r in public_rooms() if r['state'] == 2], req, me))


@route('/v4/followLive/myFollowLiveInfoList')
def followed_lives(req):
    me = req.need_user()['id']
    hosts = F.followed_by(me)
    return ok(room_page([r for r in public_rooms() if r['liveUserId'] in hosts], req, me))


@route('/v4/followLive/myFollowLive')
def followed_hosts_live(req):
    """The hosts I follow who are live now (FollowZhuboBean): their heads and their rooms."""
    me = req.need_user()['id']
    hosts = F.followed_by(me)
    rooms = [r for r in public_rooms() if r['liveUserId'] in hosts and r['state'] == 2]
    items = [room_item(r, me) for r in rooms]
    return ok({'headImageUrls': [i['headimgurl'] for i in items], 'pageInfo': {'list': items}})


@route('/v4/livehome/addVisitor')
def add_visitor(req):
    me = req.need_user()['id']
    r = room(req.get('roomId'))
    if r['state'] == 1:
        raise Fail('直播尚未开始', 400)
    if me not in r['visitors']:
        r['visitors'].append(me)
    return ok()


def room_info(r, me):
    host = F.person(r['liveUserId']) or {'nickname': '', 'headimgurl': ''}
    explain = [G.spu(s) for s in r['explain'] if G.spu(s)]
    return {'roomId': r['id'], 'imId': 'room%d' % r['id'], 'liveUserId': r['liveUserId'], 'headimgurl': host['headimgurl'],
            'nickname': host['nickname'], 'shopName': host['nickname'], 'title': r['title'], 'cover': r['cover'],
            'liveState': r['state'], 'appointStart': r['appointStart'], 'channelCode': None,
            'rtmpplayURL': room_item(r, me)['rtmpplayURL'], 'streamBackUrl': room_item(r, me)['streamBackUrl'],
            'visitorNum': len(r['visitors']), 'ifConcern': F.follows(me, r['liveUserId']),
            'visitors': [(F.person(v) or {}).get('headimgurl', '') for v in r['visitors'][-3:]],
            'ifOver': r['state'] == 0, 'liveTime': r.get('liveTime', ''), 'goodsCount': len(r['goods']),
            'showGoodsList': [{'spuId': g['spuId'], 'spu': g['spucode'], 'spuImage': G.IMG % (g['spuId'], 1),
                               'spuTitle': g['spuTitle'], 'showState': 1, 'price': G.now_price(g)} for g in explain],
            'ifShowActivityMsg': False, 'ifJoinSeeActivity': False, 'seeActivityTime': 0, 'ifJoinShareActivity': False,
            'liveCountDown': 0}


@route('/v4/livehome/getLiveShowRoom', '/v4/livehome/getLiveShowRoomForScan')
def live_room(req):
    return ok(room_info(room(req.get('roomId')), req.need_user()['id']))


@route('/v4/livehome/getTimeLiveShowRoom')
def live_room_now(req):
    info = room_info(room(req.get('roomId')), req.need_user()['id'])
    info.update({'ifRegisterIm': True, 'ifNormalPush': True})
    return ok(info)


@route('/v4/livehome/getImTokenByUserId')
def im_token(req):
    """The chat stand-in takes the user id from the token up to its first ':'."""
    return ok({'token': '%d:%d' % (req.need_user()['id'], S.STATE.next_id())})


@route('/v4/livehome/getLiveHomeGoodList')
def room_goods(req):
    req.need_user()
    r = room(req.get('roomId'))
    rows = [G.spu(s) for s in r['goods'] if G.spu(s)]
    return ok({'list': [{'spuId': g['spuId'], 'spuCode': g['spucode'], 'spuTitle': g['spuTitle'],
                         'spuImage': G.IMG % (g['spuId'], 1), 'price': G.now_price(g), 'bonus': '0',
                         'salesChannel': g['salesChannel'], 'isPopSpu': False} for g in rows]})


@route('/v4/livehome/getVisitorList')
def room_visitors(req):
    req.need_user()
    r = room(req.get('roomId'))
    ids = list(reversed(r['visitors']))
    size = req.int('pageSize', 10) or 10
    rows = []
    for v in page(ids, req, page_key='pageNum'):
        p = F.person(v) or {'nickname': '', 'headimgurl': ''}
        rows.append({'userId': v, 'nickname': p['nickname'], 'headimgurl': p['headimgurl']})
    return ok({'hasNextPage': max(req.int('pageNum', 1), 1) * size < len(ids), 'list': rows})


@route('/v4/livehome/addPraise')
def praise(req):
    req.need_user()
    r = room(req.get('roomId'))
    r['praises'] += max(req.int('counts', 1), 0)
    return ok()


@route('/v4/livehome/addUserFollow', '/v4/livehome/deleteUserFollow')
def live_follow(req):
    F.set_follow(req.need_user(), req.get('followUserId'), req.path.endswith('addUserFollow'))
    return ok()


@route('/v4/livehome/seeLiveRoomForActivity', '/v4/livehome/shareLiveRoomForActivity')
def room_activity(req):
    req.need_user()
    room(req.get('roomId'))
    return ok({'result': True, 'ifShowMsg': False, 'ifJoinShareActivity': False})


@route('/v4/livehome/sendChatRoomBuyMessage')
def buy_message(req):
    req.need_user()
    room(req.get('roomId'))
    return ok()


@route('/v4/livehome/getLiverUserVo')
def host_card(req):
    me = req.need_user()['id']
    uid = req.int('toUserId')
    host = F.person(uid)
    if host is None:
        raise Fail('用户不存在', 404)
    over = [r for r in public_rooms() if r['liveUserId'] == uid and r['state'] == 0]
    size = req.int('pageSize', 4) or 4
    return ok({'headimgurl': host['headimgurl'], 'nickname': host['nickname'], 'popshopCategory': host.get('popshopCategory', ''),
               'fans': len(F.fans_of(uid)), 'praises': sum(r['praises'] for r in S.STATE.live_rooms if r['liveUserId'] == uid),
               'ifConcern': F.follows(me, uid), 'userId': me, 'toUserId': uid, 'haveNext': len(over) > size,
               'overList': [room_item(r, me) for r in over[:size]]})


@route('/v4/livehome/getLivePersonalCenter')
def personal_center(req):
    me = req.need_user()['id']
    uid = req.int('userId')
    p = F.person(uid)
    if p is None:
        raise Fail('用户不存在', 404)
    rooms = [r for r in S.STATE.live_rooms if r['liveUserId'] == uid and (r['isPublic'] == 1 or uid == me)]
    posts = [x for x in S.STATE.find_posts if x['userId'] == uid]
    return ok({'userMemberRole': p.get('role', 'NORMAL'), 'nickname': p['nickname'], 'headImgUrl': p['headimgurl'],
               'ifOpenPopshop': bool(rooms), 'liveStatus': any(r['state'] == 2 for r in rooms),
               'popshopCategory': p.get('popshopCategory', ''), 'followStatus': F.follows(me, uid),
               'fansNum': len(F.fans_of(uid)), 'discoverNum': len(posts), 'downloadNum': sum(x['downloadNum'] for x in posts),
               'liveNum': len(rooms), 'followNum': len(F.followed_by(uid)),
               'startList': [room_item(r, me) for r in rooms if r['state'] == 2],
               'appointList': [room_item(r, me) for r in rooms if r['state'] == 1]})


@route('/v4/livehome/getPublicOverLiveRoom')
def host_playbacks(req):
    me = req.need_user()['id']
    rooms = [r for r in public_rooms() if str(r['liveUserId']) == str(req.get('userId')) and r['state'] == 0]
    out = room_page(rooms, req, me)
    size = req.int('pageSize', 10) or 10
    out.update({'total': len(rooms), 'pages': (len(rooms) + size - 1) // size})
    return ok(out)


# ---- booking a live that has not started ----

@route('/v4/live/visitorReserveInfo/*')
def reserve_info(req):
    me = req.need_user()['id']
    r = room(req.rest[0])
    item = room_item(r, me)
    return ok({'id': r['id'], 'shopName': item['shopName'], 'headimgurl': item['headimgurl'], 'state': r['state'],
               'appointStart': r['appointStart'], 'appointEnd': None, 'cover': r['cover'], 'title': r['title'],
               'subscribeStatus': booked(me, r)})


@route('/v4/live/reserveLive/*')
def reserve(req):
    me = req.need_user()['id']
    r = room(req.rest[0])
    if r['state'] != 1:
        raise Fail('该直播不可预约', 400)
    if booked(me, r):
        raise Fail('您已预约过该直播', 400)
    S.STATE.live_bookings.append([me, r['id']])
    return ok()


# ---- a host's own lives: create, settings, goods to show, start, close, my lives ----

def my_room(req, room_id):
    r = room(room_id)
    if r['liveUserId'] != req.need_user()['id']:
        raise Fail('不是您的直播间', 403)
    return r


def goods_row(g):
    """A goods in the RequestGoodsBean / Goods shape."""
    return {'spuId': g['spuId'], 'spuCode': g['spucode'], 'spuTitle': g['spuTitle'], 'spuImage': G.IMG % (g['spuId'], 1),
            'price': G.now_price(g), 'bonus': '0', 'salesChannel': g['salesChannel'], 'isPopSpu': False}


@route('/v4/live/getUserLastLiveInfo')
def last_live(req):
    me = req.need_user()['id']
    mine = [r for r in S.STATE.live_rooms if r['liveUserId'] == me]
    if not mine:
        return ok(None)
    r = mine[-1]
    return ok({'title': r['title'], 'cover': r['cover'], 'isPublic': r['isPublic'], 'category': r['category']})


@route('/v4/live/recommendAndMyProductList')
def host_goods_choice(req):
    """The goods a host chooses from for a live: those his own lives carry, then the best sellers
    of their categories, then the other best sellers; a page by pageNum/pageSize."""
    me = req.need_user()['id']
    mine = []
    for r in S.STATE.live_rooms:
        if r['liveUserId'] == me:
            mine += [G.spu(s) for s in r['goods'] if G.spu(s) and G.spu(s) not in mine]
    return ok({'list': [goods_row(g) for g in page(mine + G.beside(mine), req, page_key='pageNum')]})


@route('/v4/member/goods/member_live_spu_list')
def open_live_goods(req):
    """The "open a live" page's goods (OpenZBGoodlistBean): those the public lives carry, or with type
    8000 (live-room sales) those of my own lives; ifOpenLive: my role hosts lives (shares them) or not (buys one)."""
    user = req.need_user()
    mine = req.get('type') == '8000'
    ids = []
    for r in S.STATE.live_rooms:
        if (r['liveUserId'] == user['id']) if mine else r['isPublic'] == 1:
            ids += [s for s in r['goods'] if s not in ids and G.spu(s)]
    can = S.STATE.shop_powers.get(user.get('userMemberRole'), {}).get('isOpenLive', False)
    return ok({'spuList': [dict(G.item(G.spu(s)), simpleDesc=G.spu(s)['spuTitle'] + ' ' + G.spu(s)['tags'], ifOpenLive=can)
                           for s in ids]})


@route('/v4/live/searchProductList')
def host_goods_search(req):
    req.need_user()
    word = (req.get('condition') or '').strip()
    rows = [g for g in S.STATE.goods if word in g['spuTitle']]
    size = req.int('pageSize', 10) or 10
    return ok({'hasNextPage': max(req.int('pageNum', 1), 1) * size < len(rows),
               'list': [goods_row(g) for g in page(rows, req, page_key='pageNum')]})


@route('/v4/live/createLiveRoom')
def create_room(req):
    """Creates a booked live from the settings (ZhuBoCreatBean): title and cover required, a start time ahead."""
    me = req.need_user()['id']
    title = (req.get('title') or '').strip()
    if not title or not req.get('cover'):
        raise Fail('请填写直播标题并上传封面', 400)
    start = datetime.datetime.fromtimestamp(req.int('appointStart') / 1000.0) if req.int('appointStart') else datetime.datetime.now()
    codes = req.get('spuCodeList') or []
    goods = [G.spu(c)['spuId'] for c in codes if G.spu(c)]
    r = {'id': S.STATE.next_id(), 'liveUserId': me, 'title': title, 'cover': req.get('cover'), 'category': req.get('category') or '',
         'state': 1, 'appointStart': start.strftime('%Y-%m-%d %H:%M:%S'), 'liveStart': '', 'isPublic': req.int('isPublic', 1),
         'goods': goods, 'explain': [], 'visitors': [], 'praises': 0}
    S.STATE.live_rooms.append(r)
    return ok(r['id'])


@route('/v4/live/updateLiveInfo')
def update_room(req):
    r = my_room(req, req.get('id'))
    if not (req.get('title') or '').strip():
        raise Fail('请填写直播标题', 400)
    r.update({'title': req.get('title').strip(), 'cover': req.get('cover') or r['cover'],
              'isPublic': req.int('isPublic', r['isPublic']), 'category': req.get('category') or r['category']})
    return ok()


@route('/v4/live/getMyLiveGoods/*')
def my_room_goods(req):
    r = my_room(req, req.rest[0])
    return ok([goods_row(G.spu(s)) for s in r['goods'] if G.spu(s)])


@route('/v4/live/addMyLiveGood', '/v4/live/deleteMyLiveGood')
def room_goods_change(req):
    r = my_room(req, req.get('roomId'))
    g = G.spu(req.get('spuCode'))
    if g is None:
        raise Fail('商品不存在', 400)
    if req.path.endswith('addMyLiveGood') and g['spuId'] not in r['goods']:
        r['goods'].append(g['spuId'])
    elif req.path.endswith('deleteMyLiveGood') and g['spuId'] in r['goods']:
        r['goods'].remove(g['spuId'])
        if g['spuId'] in r['explain']:
            r['explain'].remove(g['spuId'])
    return ok()


@route('/v4/live/updateMyLiveGoodPriority')
def room_goods_order(req):
    r = my_room(req, req.get('roomId'))
    ids = [G.spu(c)['spuId'] for c in req.get('spuCodeList') or [] if G.spu(c)]
    r['goods'] = ids + [s for s in r['goods'] if s not in ids]
    return ok([goods_row(G.spu(s)) for s in r['goods']])


@route('/v4/livehome/upAndDownGood')
def explain_goods(req):
    """Puts a room's goods on screen (type 1) or takes it off (type 0)."""
    r = my_room(req, req.get('roomId'))
    g = G.spu(req.get('spuCode'))
    if g is None or g['spuId'] not in r['goods']:
        raise Fail('商品不在直播间', 400)
    if req.get('type') == '1' and g['spuId'] not in r['explain']:
        r['explain'].append(g['spuId'])
    elif req.get('type') == '0' and g['spuId'] in r['explain']:
        r['explain'].remove(g['spuId'])
    return ok({'result': 1, 'showGoodsList': room_info(r, r['liveUserId'])['showGoodsList']})


@route('/v4/live/getMyLiveList')
def my_lives(req):
    me = req.need_user()['id']
    mine = sorted([r for r in S.STATE.live_rooms if r['liveUserId'] == me], key=lambda r: -r['id'])
    size = req.int('pageSize', 10) or 10
    rows = []
    for r in page(mine, req, page_key='pageNum'):
        item = room_item(r, me)
        rows.append({'id': r['id'], 'title': r['title'], 'cover': r['cover'], 'appointStart': r['appointStart'], 'state': r['state'],
                     'isPublic': r['isPublic'], 'category': r['category'], 'imId': item['imId'], 'streamUrl': item['streamUrl'],
                     'streamBackUrl': item['streamBackUrl'], 'visitorNum': str(len(r['visitors'])),
                     'goodsCount': len(r['goods']), 'goods': item['goods']})
    return ok({'liveRoomContinue': True, 'pageInfo': {'hasNextPage': max(req.int('pageNum', 1), 1) * size < len(mine), 'list': rows}})


@route('/v4/live/deleteLiveRoom/*')
def delete_room(req):
    r = my_room(req, req.rest[0])
    if r['state'] == 2:
        raise Fail('直播中不能删除', 400)
    S.STATE.live_rooms.remove(r)
    return ok()


@route('/v4/live/livePublicOrPrivate/*')
def toggle_public(req):
    r = my_room(req, req.rest[0])
    r['isPublic'] = 0 if r['isPublic'] == 1 else 1
    return ok()


@route('/v4/live/findUserRoomInfo/*')
def my_room_info(req):
    r = my_room(req, req.rest[0])
    item = room_item(r, r['liveUserId'])
    start = datetime.datetime.strptime(r['appointStart'], '%Y-%m-%d %H:%M:%S')
    return ok({'id': r['id'], 'category': r['category'], 'title': r['title'], 'cover': r['cover'], 'isPublic': r['isPublic'],
               'imId': item['imId'], 'streamUrl': item['streamUrl'], 'rtmpplayURL': item['rtmpplayURL'], 'hlsplayURL': '',
               'hdlplayURL': '', 'appointStart': r['appointStart'], 'appointEnd': None, 'streamBackUrl': item['streamBackUrl'],
               'countDownSecond': max(int((start - datetime.datetime.now()).total_seconds()), 0)})


@route('/v4/live/startLiveRoom/*')
def start_room(req):
    r = my_room(req, req.rest[0])
    if r['state'] == 0:
        raise Fail('直播已结束', 400)
    r['state'] = 2
    r['liveStart'] = datetime.datetime.now().strftime('%Y-%m-%d %H:%M:%S')
    return ok('room%d' % r['id'])


@route('/v4/livehome/closeLiveRoom')
def close_room(req):
    r = my_room(req, req.get('roomId'))
    if r['state'] != 2:
        raise Fail('直播未开始', 400)
    r['state'] = 0
    took = datetime.datetime.now() - datetime.datetime.strptime(r['liveStart'], '%Y-%m-%d %H:%M:%S')
    r['liveTime'] = '%02d:%02d:%02d' % (took.seconds // 3600, took.seconds // 60 % 60, took.seconds % 60)
    return ok(r['liveTime'])


@route('/v4/livehome/getLiverUser')
def host_info(req):
    me = req.need_user()['id']
    uid = req.int('toUserId')
    p = F.person(uid)
    if p is None:
        raise Fail('用户不存在', 404)
    return ok({'headimgurl': p['headimgurl'], 'nickname': p['nickname'], 'fans': str(len(F.fans_of(uid))),
               'praises': str(sum(r['praises'] for r in S.STATE.live_rooms if r['liveUserId'] == uid)),
               'ifConcern': F.follows(me, uid), 'userId': str(me), 'toUserId': str(uid)})
