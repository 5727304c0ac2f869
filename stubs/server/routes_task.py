"""Backend stand-in: task centre endpoints (task lists by type, taking a task, claiming its reward,
past tasks, reward totals and records)."""
import time

import server as S
from server import Fail, ok, route, page


def claims(user):
    return [c for c in S.STATE.task_claims if c['userId'] == user['id']]


def progress(user, detail):
    """How far the user is with one step, in percent: sign-in is done by taking the task."""
    if detail['taskDetailType'] == 'SIGN':
        return 100
    return 0


def view(user, task):
    taken = next((c for c in claims(user) if c['taskId'] == task['taskId']), None)
    details = []
    for d in task['details']:
        pct = progress(user, d) if taken else 0
        details.append(dict(d, taskComplete=str(pct), taskCompletePay=str(pct), taskCompleteD=pct, taskCompletePayD=pct,
                            userTarget=d['taskTarget'], userTargetPay=d['taskTarget'],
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
    S.STATE.task_claims.append({'userId': user['id'], 'taskId': task['taskId'], 'rewarded': False})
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
    """A buy counted for the sign-in tasks: the stand-in runs none, so it counts for none (no data)."""
    req.need_user()
    return ok(None)
