"""Backend stand-in: task centre endpoints (task lists by type, taking a task, claiming its reward,
past tasks, reward totals and records) and the task records that the app adds (addTaskRecord)."""
import time
import urllib.parse

import server as S
from server import Fail, ok, route, page

S.STATE.task_records = []   # what addTaskRecord was told: user, the app's task type name, time
# Steps that only addTaskRecord tells of, by the app's task type names (its share and buy records tell
# of the shares and paid orders that SHARE and ORDER steps count already).
RECORDED = {'BROWSE': '浏览商品', 'DOWNLOAD': '下载素材', 'PUBLISH': '发布素材'}


def claims(user):
    return [c for c in S.STATE.task_claims if c['userId'] == user['id']]


def shared_goods(path):
    """The goods that a shared page's path shows (its spuId, or the web page's spuid), or None."""
    query = urllib.parse.parse_qs(urllib.parse.urlsplit(path or '').query)
    return (query.get('spuId') or query.get('spuid') or [None])[0]


def done(user, detail, claim):
    """How many times the user did a step since taking its task: sign-in is done by taking the task; a
    SHARE step counts the distinct goods among the user's shares that the stand-in records (routes_member:
    the goods is the spuId of the shared page's path, whatever trace id the path carries); an ORDER step
    the user's orders paid (or settled) since; other steps the records of their kind that addTaskRecord keeps."""
    kind = detail['taskDetailType']
    if kind == 'SIGN':
        return float(detail['taskTarget'])
    if kind == 'SHARE':
        shares = S.STATE.__dict__.setdefault('shares', [])[claim['shares']:]
        return len({shared_goods(s['target']) for s in shares if str(s['userid']) == str(user['id'])} - {None})
    if kind == 'ORDER':
        import routes_order
        return len([o for o in routes_order.orders_of(user) if o['status'] not in (0, 1) and o['created'] >= claim['at']])
    return len([r for r in S.STATE.task_records if r['userId'] == user['id'] and r['at'] >= claim['at']
                and r['taskTypeName'] == RECORDED.get(kind)])


def view(user, task):
    taken = next((c for c in claims(user) if c['taskId'] == task['taskId']), None)
    details = []
    for d in task['details']:
        target = float(d['taskTarget'])
        n = min(done(user, d, taken), target) if taken else 0
        pct = int(n * 100 / target)
        details.append(dict(d, taskComplete=str(pct), taskCompletePay=str(pct), taskCompleteD=pct, taskCompletePayD=pct,
                            userTarget='%g' % n, userTargetPay='%g' % n,
                            userGetNum=1 if taken and taken['rewarded'] else 0, sendMember=''))
    complete = '100' if details and all(d['taskComplete'] == '100' for d in details) else '0'
    rewards = [{k: d.get(k, '') for k in ('rewardType', 'rewardAmount', 'couponId', 'couponName', 'sendMember')}
               for d in task['details']]
    return {k: task[k] for k in ('taskId', 'taskName', 'taskType', 'taskDesc', 'gmtPublish', 'gmtEnd', 'pageType',
                                 'pageParam', 'taskModel')} | {
        'ifGetTask': 1 if taken else 0, 'userGetNum': 1 if taken and taken['rewarded'] else 0, 'userCount': 1,
        'globalComplete': complete, 'globalCompletePay': complete, 'taskRewardList': rewards, 'taskDetailsList': details}


def current(task):
    return task['gmtEnd'] >= time.strftime('%Y-%m-%d %H:%M:%S')


def find(req):
    task = next((t for t in S.STATE.tasks if t['taskId'] == req.int('taskId')), None)
    if task is None or not current(task):
        raise Fail('任务不存在或已结束')
    return task


@route('/member/task/getTaskList')
def task_list(req):
    user = req.need_user()
    kind = req.get('taskType')
    return ok([view(user, t) for t in S.STATE.tasks if current(t) and (not kind or t['taskType'] == kind)])


@route('/member/task/getOverdueTaskTaskList')
def past_tasks(req):
    user = req.need_user()
    return ok({'pageList': page([view(user, t) for t in S.STATE.tasks if not current(t)], req)})


@route('/member/task/receiveTask')
def take_task(req):
    user = req.need_user()
    task = find(req)
    if any(c['taskId'] == task['taskId'] for c in claims(user)):
        raise Fail('已领取该任务')
    S.STATE.task_claims.append({'userId': user['id'], 'taskId': task['taskId'], 'rewarded': False, 'at': time.time(),
                                'shares': len(S.STATE.__dict__.setdefault('shares', []))})
    return ok()


@route('/member/task/issueReward')
def claim_reward(req):
    """Pays the reward of a finished task once: gold to the gold account, cash to the wallet,
    a coupon to the user's coupons."""
    user = req.need_user()
    task = find(req)
    claim = next((c for c in claims(user) if c['taskId'] == task['taskId']), None)
    if claim is None:
        raise Fail('请先领取任务')
    if claim['rewarded']:
        raise Fail('奖励已领取')
    if view(user, task)['globalComplete'] != '100':
        raise Fail('任务未完成')
    claim['rewarded'] = True
    import routes_member
    import routes_wallet
    for d in task['details']:
        amount = float(d['rewardAmount'])
        if d['rewardType'] == 'GOLD':
            routes_wallet.add_gold(user, amount, 'TASKREWARD', 'INCOME', task['taskName'])
        elif d['rewardType'] == 'RMB':
            w = routes_wallet.wallet(user)
            w['balance'] = routes_wallet.money(w['balance'] + amount)
            routes_wallet.entry(user, amount, '任务奖励：' + task['taskName'], 'TASKREWARD', '')
        elif d['rewardType'] == 'COUPON':
            t = next(t for t in S.STATE.coupon_templates if t['couponId'] == d['couponId'])
            S.STATE.user_coupons.append({'id': S.STATE.next_id(), 'userId': user['id'], 'couponId': t['couponId'],
                                         'state': 1, 'startDateStr': routes_member.day(),
                                         'outDateStr': routes_member.day(t['days'])})
        S.STATE.task_rewards.insert(0, {'userId': user['id'], 'taskName': task['taskName'], 'rewardType': d['rewardType'],
                                        'rewardAmount': d['rewardAmount'], 'couponName': d.get('couponName', ''),
                                        'gmtCreate': time.strftime('%Y-%m-%d %H:%M:%S')})
    return ok()


@route('/member/task/getTaskRewardAmount')
def reward_totals(req):
    user = req.need_user()
    mine = [r for r in S.STATE.task_rewards if r['userId'] == user['id']]
    return ok([{'rewardType': kind, 'rewardAmount': str(sum(float(r['rewardAmount']) for r in mine if r['rewardType'] == kind))}
               for kind in ('GOLD', 'RMB', 'COUPON')])


@route('/member/task/taskRewardDetails')
def reward_records(req):
    user = req.need_user()
    rows = [{k: v for k, v in r.items() if k != 'userId'} for r in S.STATE.task_rewards
            if r['userId'] == user['id'] and r['rewardType'] == req.get('rewardType')]
    return ok({'pageList': page(rows, req)})


@route('/v4/sign/in/addTaskRecord')
def task_record(req):
    """One act of the app's task types (a goods browsed or shared, an order bought, a material downloaded
    or published), recorded for the user's task steps; the stand-in gives no award for it."""
    user = req.need_user()
    name = req.get('taskTypeName', '')
    for _ in req.get('taskInfo') or []:
        S.STATE.task_records.append({'userId': user['id'], 'taskTypeName': name, 'at': time.time()})
    return ok({'taskTypeName': name, 'msg': '记录成功', 'awardType': None, 'awardContent': ''})
