# Stand-in for the passenger API server that http/AfuService.kt calls (plus Function/GetAppVersion of the update
# check): Python 3 standard library only, state in memory. Worked out from the app's calls, beans and screens.
# Start: python3 stubs/server/server.py (env STUB_PORT, default 8089; STUB_APP_VERSION overrides the app version).
import hashlib, io, json, math, os, random, re, struct, threading, time, traceback, uuid, zipfile, zlib, binascii, base64
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

D = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')

def load(n):
    with open(os.path.join(D, n + '.json'), encoding='utf-8') as f:
        return json.load(f)

SITE, AREAS, ST, JD, QS, CT, CH, CARS = map(load, 'site areas stations attractions questions contents choose cars'.split())
CHOOSE = {k: dict(v) for k, v in CH.items()}
SVC = CARS['services']
AREA = {a['AreaCode']: a for a in AREAS}
PORT = int(os.environ.get('STUB_PORT') or 8089)
APP_VER = int(os.environ.get('STUB_APP_VERSION') or SITE['AppVersion']['VersionCode'])
URL_PREFIXES = ('/static/', '/photo/', '/invoice/', '/files/')
EMAIL = re.compile(r'[\w.+-]+@[\w-]+(\.[\w-]+)+')
LOCK = threading.RLock()
members, tokens, codes, orders, invoices, favs, photos = {}, {}, {}, {}, {}, {}, {}
seq = [0]
API = {}

class Fail(Exception):
    def __init__(self, msg, code=1):
        super().__init__(msg)
        self.msg, self.code = msg, code

def need(ok, msg):
    if not ok:
        raise Fail(msg)
    return ok

def log(s):
    print(s, flush=True)

def nxt():
    seq[0] += 1
    return seq[0]

def now():
    return datetime.now().strftime('%Y-%m-%d %H:%M')

def fnum(v, msg):
    try:
        x = float(v if v not in (None, '') else 0)
    except (TypeError, ValueError):
        raise Fail(msg)
    return need(x >= 0 and not math.isnan(x) and not math.isinf(x), msg) and x

def when(s):
    for f in ('%Y-%m-%d %H:%M', '%Y-%m-%d %H:%M:%S'):
        try:
            return datetime.strptime(s or '', f)
        except ValueError:
            pass
    raise Fail('用车时间格式不正确')

def api(*paths):
    def d(fn):
        for p in paths:
            API[p] = fn
        return fn
    return d

class Req:
    def __init__(self, q, f, j):
        self.q, self.f, self.j = q, f, j

    def p(self, k):
        v = self.f.get(k)
        return self.q.get(k, '') if v is None else v

    def body(self):
        return need(isinstance(self.j, dict) and self.j, '请求格式错误')

def me(r):
    j = r.j if isinstance(r.j, dict) else {}
    t = r.q.get('TokenID') or j.get('TokenID') or (j.get('Data') if isinstance(j.get('Data'), dict) else {}).get('TokenID')
    if not t:
        raise Fail('请先登录', 119)
    if t not in tokens:
        raise Fail('登录已失效，请重新登录', 119)
    return tokens[t]

def view(o):
    return {k: v for k, v in o.items() if k[0] != '_'}

# ---- members
def phone(r):
    ph = r.p('CellPhone').strip()
    return need(re.fullmatch(r'1\d{10}', ph), '请输入正确的手机号') and ph

def find(ph):
    return next((m for m in members.values() if ph and m['Phone'] == ph), None)

def new_member(ph, pwd, **kw):
    i = nxt()
    m = dict(id=i, Phone=ph, Password=pwd, NickName='', Name='', Gender='M', Commphone='', AreaID='', Email='',
             FCityName='', PhotoPath='/static/portrait.png', PhotoName='', Birthday='', WeChatID='', token=None)
    m.update(kw)
    members[i] = m
    return m

def check_code(ph, c):
    need(c, '请输入验证码')
    v = codes.get(ph)
    need(v and v[0] == c, '验证码错误')
    need(v[1] >= time.time(), '验证码已过期，请重新获取')
    del codes[ph]

def password(p):
    return need(len(p) >= 6, '密码至少6位') and p

def login(m):
    tokens.pop(m['token'], None)
    m['token'] = uuid.uuid4().hex
    tokens[m['token']] = m
    return dict(CellPhone=m['Phone'], PhotoPath=m['PhotoPath'], TokenID=m['token'], UserName=m['NickName'] or m['Phone'])

@api('Member/GetVerifyCode')
def verify_code(r):
    need(r.p('VerifyType') == 'D', '验证类型不正确')
    ph, c = phone(r), '%06d' % random.randrange(10 ** 6)
    codes[ph] = (c, time.time() + 300)
    log('SMS code for %s: %s' % (ph, c))
    return '验证码已发送'

@api('Member/Register')
def register(r):
    ph = phone(r)
    need(not find(ph), '该手机号已注册')
    pwd = password(r.p('MemberPassword'))
    check_code(ph, r.p('VerificationCode'))
    new_member(ph, pwd)
    return '注册成功'

@api('Member/Login')
def member_login(r):
    ph, t = phone(r), r.p('LoginType')
    if t == '1':
        m = need(find(ph), '该手机号未注册')
        need(r.p('MemberPassword') and r.p('MemberPassword') == m['Password'], '密码错误')
    elif t == '0':
        check_code(ph, r.p('VerificationCode'))
        m = find(ph) or new_member(ph, '')
    else:
        raise Fail('登录方式不正确')
    return login(m)

@api('ThirdParty/Login')
def third_login(r):
    wid = need(r.p('WeChatID'), '微信授权失败')
    m = next((x for x in members.values() if x['WeChatID'] == wid), None) or new_member(
        '', '', WeChatID=wid, NickName=r.p('NickName'), PhotoPath=r.p('HeadPortrait') or '/static/portrait.png')
    return login(m)

@api('Member/Forget')
def forget(r):
    ph = phone(r)
    m = need(find(ph), '该手机号未注册')
    pwd = password(r.p('MemberPassword'))
    check_code(ph, r.p('VerificationCode'))
    m['Password'] = pwd
    tokens.pop(m['token'], None)
    return '密码重置成功'

@api('Member/MemberInfo')
def member_info(r):
    m = me(r)
    return dict({k: m[k] for k in 'FCityName PhotoPath Phone Email AreaID PhotoName Name Commphone NickName Gender Birthday'.split()},
                TokenID=m['token'], HID=r.q.get('hid', ''), Img=m['PhotoPath'], VerificationCode='', OldPassword='', Password='')

@api('Member/Edit')
def edit(r):
    m, v = me(r), {k: r.p(k).strip() for k in 'NickName Name Gender Commphone AreaID Email FCityName'.split()}
    need(v['Gender'] in ('', 'M', 'F'), '性别不正确')
    need(not v['Email'] or EMAIL.fullmatch(v['Email']), '邮箱格式不正确')
    city = next((a for a in AREAS if a['LareaID'] == v['AreaID']), None)
    need(not v['AreaID'] or city and city['City'] == v['FCityName'], '城市不正确')
    m.update(v)
    return '修改成功'

@api('Member/PhotoSend')
def photo_send(r):
    m = me(r)
    x = need(re.fullmatch(r'data:image/(jpeg|jpg|png);base64,(.+)', r.p('PhotoName'), re.S), '图片格式不正确')
    try:
        b = base64.b64decode(x.group(2), validate=False)
    except (binascii.Error, ValueError):
        raise Fail('图片格式不正确')
    need(b, '图片格式不正确')
    key = '%d-%d' % (m['id'], nxt())
    photos[key] = ('image/png' if x.group(1) == 'png' else 'image/jpeg', b)
    m['PhotoPath'] = m['PhotoName'] = '/photo/%s.%s' % (key, 'png' if x.group(1) == 'png' else 'jpg')
    return m['PhotoPath']

@api('Member/ReSet')
def reset(r):
    m = me(r)
    need(m['Password'] and r.p('OldPassword') == m['Password'], '原密码错误')
    m['Password'] = password(r.p('Password'))
    return '修改成功'

@api('Member/Logout')
def logout(r):
    m = me(r)
    tokens.pop(m['token'], None)
    m['token'] = None
    return '退出成功'

# ---- site data
@api('Function/GetSiteInfo')
def site_info(r):
    return dict(SITE['SiteInfo'], ADPath=CT['AD'][0]['Value'], AirDesc=CT['AIR'][0]['Value'],
                PromiseDesc=CT['PROMISE'][0]['Value'], PriceDesc=CT['PRICE'][0]['Value'])

@api('Function/GetAllArea')
def all_area(r):
    return [dict(a, HID=r.q.get('hid', '')) for a in AREAS]

@api('Function/ContentInfo')
def content_info(r):
    return need(CT.get(r.p('TypeName')), '内容类型不存在')

def apk():
    b = io.BytesIO()
    with zipfile.ZipFile(b, 'w') as z:
        z.writestr(zipfile.ZipInfo('version.txt', (2020, 1, 1, 0, 0, 0)), '%d\n' % APP_VER)
    return b.getvalue()

@api('Function/GetAppVersion')
def app_version(r):
    need(r.p('Platform') == '0' and r.p('Type') == '1', '不支持的平台')
    b = apk()
    return dict(VersionCode=APP_VER, VersionName='%d.0' % APP_VER, FileUrl='/files/afu-passenger-%d.apk' % APP_VER,
                Md5=hashlib.md5(b).hexdigest(), fileSize=len(b), UpdateContent=SITE['AppVersion']['UpdateContent'],
                isForce=SITE['AppVersion']['isForce'], Hid=r.p('HID'), Type='1', Platform='0')

@api('Attraction/GetAttractions')
def attractions(r):
    aid = r.p('AreaID')
    need(aid in AREA, '区域编码不正确')
    l = [dict({k: AREA[j['AreaCode']][k] for k in 'Area City CityCode Province ProvinceCode'.split()}, **j)
         for j in JD if j['AreaCode'][:4] == aid[:4]]
    return need(l, '该区域暂无推荐景点')

def stations(r, kind):
    city, prov = need(r.p('City'), '请选择城市'), r.p('Province')
    l = [x for x in ST[kind] if x['City'] == city and (not prov or x['Province'] == prov)]
    return need(l, '该城市暂无' + ('机场' if kind == 'airports' else '火车站'))

API['InitLocation/GetTrain'], API['InitLocation/GetAirPlane'] = lambda r: stations(r, 'trains'), lambda r: stations(r, 'airports')

@api('Choose/GetChooseType')
def choose_type(r):
    t = r.p('ChooseType')
    return [dict(ChooseType=t, ChooseCode=c, ChooseName=n) for c, n in need(CH.get(t), '类型不存在')]

@api('Order/GetEvaluationType')
def evaluation_type(r):
    return [dict(StandardID=c, StandardName=n, Score='') for c, n in CH['EVALUATION']]

@api('Question/GetQuestion')
def question(r):
    return dict(DataCount=len(QS), DataResult=QS)

@api('Headquarters/GetHeadquarters')
def headquarters(r):
    return {k: SITE['Headquarters'][k] for k in ('LogoPath', 'AboutUs')}

@api('Headquarters/GetServiceTel')
def service_tel(r):
    return dict(ServiceTel=SITE['SiteInfo']['ServiceTel'])

# ---- prices
def price(c, code, km, mins, toll):
    s = SVC[code]
    if code == 'BQ':
        km2, hrs = 2 * km, math.ceil(2 * mins / 60)
        f = [(4, 0, s['hours'], c['day']), (2, s['km'], max(km2, s['km']), c['overKm'] * max(0, km2 - s['km'])),
             (3, s['hours'], max(hrs, s['hours']), c['overHour'] * max(0, hrs - s['hours']))]
        toll *= 2
    else:
        f = [(1, 0, c['startKm'], c['start']), (2, c['startKm'], max(km, c['startKm']), c['perKm'] * max(0, km - c['startKm'])),
             (3, 0, mins, c['perMin'] * mins), (5, 0, 0, s['fee'])]
    fees = [dict(CalculationType=t, StartRangeFee=a, EndRangeFee=b, FeeAmount=round(x, 2)) for t, a, b, x in f]
    amt = round(sum(x['FeeAmount'] for x in fees), 2)
    return amt, round(amt + toll, 2), fees

def product(c, code, km, mins, toll):
    s = SVC[code]
    amt, total, fees = price(c, code, km, mins, toll)
    return dict({k: c[k] for k in 'CarTypeId CarTypeCode CarTypeName CarstyleCode CarstyleName SeatAmount Baggage HeadquartersName BranchId'.split()},
                ProductId='%s-%s' % (code, c['CarTypeId']), CarType='CARTYPE', CarstyleType='CARSTYLE', CarUseType='CARUSE',
                CarUseCode=s['use'][0], CarUseName=s['use'][1], PhotoPath='/static/car-%s.png' % c['CarTypeCode'],
                NoticeContent=s['notice'], CarTypeAmount=amt, TotalAmount=total, RangeFees=fees, Hour=s.get('hours', 0),
                MemberPercent=CARS['memberPercent'], DriverPercent=CARS['driverPercent'])

def reserve(r, path):
    code = r.p('ServiceCode')
    s = need(SVC.get(code), '服务类型不正确')
    need(s['path'] == path and r.p('ServiceType') == 'SERVICE' and r.p('ServiceName') == CHOOSE['SERVICE'][code], '服务类型不正确')
    a = need(AREA.get(r.p('AdCode')), '当前区域暂未开通服务')
    km, mins, toll = (fnum(r.p(k), m) for k, m in (('MileageCount', '里程不正确'), ('TimeTotal', '时长不正确'), ('ThirdAmount', '过路费不正确')))
    h = SITE['SiteInfo'][s['resTime']]
    msg = '%s需提前%d小时预约' % (CHOOSE['SERVICE'][code], h) if when(r.p('UserCarTime')) < datetime.now() + timedelta(hours=h, minutes=-30) else None
    cs = [c for c in CARS['carTypes'] if a['CityCode'] in c.get('cities', [a['CityCode']])]
    ps = [product(c, code, km, mins, toll) for c in cs]
    if msg or not ps:
        return [dict(CategoryName='全部', CategoryAmount=0, ProductData=[dict(Message=msg or '当前区域暂无可用车型')])]
    cats = [('全部', ps)] + [(n, [p for p, c in zip(ps, cs) if c['Category'] == n]) for n in dict.fromkeys(c['Category'] for c in cs)]
    return [dict(CategoryName=n, CategoryAmount=min(p['TotalAmount'] for p in l), ProductData=l) for n, l in cats]

for _p in dict.fromkeys(s['path'] for s in SVC.values()):
    API[_p] = lambda r, _p=_p: reserve(r, _p)

# ---- orders
def status(o, c):
    n = CHOOSE['ORDERSTATUS'][str(c)]
    o.update(StatusCode=c, StatusType='ORDERSTATUS', StatusName=n, CStatusName=n, DriverStatusType='ORDERSTATUS',
             DriverStatusCode=str(c), DriverStatusName=n, DriverCStatusName=n)

def mine(r, m):
    o = orders.get(str((r.j if isinstance(r.j, dict) else {}).get('OrderNumber') or r.p('OrderNumber')))
    return need(o and o['_m'] == m['id'] and o, '订单不存在')

def prepay(o, code):
    if code == 'BG':
        return urlencode(dict(out_trade_no=o['OrderNumber'], total_amount=o['OrderTotal'], subject='阿福用车-' + o['ChooseName']))
    return 'wx' + uuid.uuid4().hex[:28]

@api('Order/Create')
def create(r):
    m = me(r)
    b = r.body() if r.j is not None else r.f
    g = lambda k: str(b.get(k) or '').strip()
    code, pay = g('ChooseCode'), g('PayChooseCode')
    need(g('ChooseType') == 'SERVICE' and CHOOSE['SERVICE'].get(code) == g('ChooseName'), '服务类型不正确')
    need(g('PayChooseType') == 'PAYTYPE' and CHOOSE['PAYTYPE'].get(pay) == g('PayChooseName') and (pay == 'BK') == (code == 'AG'), '支付方式不正确')
    need(g('OrdererName') and g('OrdererPhone'), '请选择联系人！')
    need(when(g('DepartureTime')) > datetime.now(), '用车时间已过，请重新选择')
    need(g('StartName'), '请选择出发位置！')
    legs = b.get('Detail') or [b]
    need(isinstance(legs, list) and all(isinstance(x, dict) for x in legs), '请求格式错误')
    for x in legs:
        fnum(x.get('StartLat'), '出发位置不正确'), fnum(x.get('StartLng'), '出发位置不正确')
    c, total, toll, u = {}, 0.0, 0.0, ('', '')
    if code != 'AG':
        c = need(next((c for c in CARS['carTypes'] if '%s-%s' % (code, c['CarTypeId']) == g('ProductID') and c['CarTypeId'] == g('CarTypeID')), None), '车型不正确')
        need(g('EndName') and g('EndName') != '- -', '请选择到达位置！')
        toll = fnum(legs[0].get('ThirdAmount'), '过路费不正确')
        total = price(c, code, fnum(legs[0].get('MileageCount'), '里程不正确'), fnum(legs[0].get('TimeTotal'), '时长不正确'), toll)[1]
        toll, u = toll * (2 if code == 'BQ' else 1), SVC[code]['use']
    num = datetime.now().strftime('%Y%m%d%H%M%S') + '%04d' % (nxt() % 10000)
    o = dict(OrderNumber=num, ChooseType='SERVICE', ChooseCode=code, ChooseName=g('ChooseName'), OrdererName=g('OrdererName'),
             OrdererPhone=g('OrdererPhone'), HitchhikerName=g('HitchhikerName') or g('OrdererName'),
             HitchhikerPhone=g('HitchhikerPhone') or g('OrdererPhone'), StartName=g('StartName'), EndName=g('EndName'),
             DepartureTime=g('DepartureTime'), PayChooseType='PAYTYPE', PayChooseCode=pay, PayChooseName=g('PayChooseName'),
             ProductId=g('ProductID'), BranchId=c.get('BranchId', ''), CarTypeId=c.get('CarTypeId', ''), CarType=c and 'CARTYPE' or '',
             CarTypeCode=c.get('CarTypeCode', ''), CarTypeName=c.get('CarTypeName', ''), CarStyleType=c and 'CARSTYLE' or '',
             CarStyleCode=c.get('CarstyleCode', ''), CarStyleName=c.get('CarstyleName', ''), CaruseType=c and 'CARUSE' or '',
             CaruseCode=u[0], CaruseName=u[1], PhotoPath=c and '/static/car-%s.png' % c['CarTypeCode'] or '',
             ThirdAmount='%.2f' % toll, CthirdAmount=toll,
             OrderTotal='%.2f' % total, CustomerAmount='%.2f' % total, DriverAmount='%.2f' % (total * CARS['driverPercent']),
             RefundAmount='0.00', CancelDate='', SearchValue='', InvoiceinfoFlg=0, Flg=1, OpenFlg=0, HID=r.q.get('hid', ''),
             StandardData=None, _m=m['id'], _hq=c.get('HeadquartersName', SITE['Headquarters']['Name']))
    status(o, 5 if code == 'AG' else 1)
    orders[num] = o
    return dict(ORDER_NUMBER=num, PrepaidCode='' if code == 'AG' else prepay(o, pay))

@api('Order/GetMemberOrder')
def member_order(r):
    m, b = me(r), r.body()
    t = (b.get('Data') or {}).get('OrderType')
    need(t in ('N', 'H'), '订单类型不正确')
    try:
        i, n = int(b.get('PageIndex') or 1), int(b.get('PageCount') or 10)
    except (TypeError, ValueError):
        raise Fail('分页参数不正确')
    need(i >= 1 and n >= 1, '分页参数不正确')
    l = sorted((o for o in orders.values() if o['_m'] == m['id'] and (o['StatusCode'] >= 70) == (t == 'H')), key=lambda o: o['OrderNumber'], reverse=True)
    return dict(DataCount=len(l), DataResult=[view(o) for o in need(l[(i - 1) * n:i * n], '暂无更多订单')])

@api('Order/Cancel')
def cancel(r):
    o = mine(r, me(r))
    need(o['StatusCode'] != 90, '订单已取消')
    need(o['StatusCode'] < 60, '行程已开始，无法取消')
    paid = o['StatusCode'] >= 10 and o['PayChooseCode'] != 'BK' and float(o['OrderTotal']) > 0
    o.update(CancelDate=now(), RefundAmount=o['OrderTotal'] if paid else '0.00')
    status(o, 90)
    return dict(CancelInfo='订单已取消，退款%s元将原路退回' % o['OrderTotal'] if paid else '订单已取消')

@api('Order/ContinuePay')
def continue_pay(r):
    o = mine(r, me(r))
    need(o['StatusCode'] == 1, '订单无需支付')
    code = r.p('PayChooseCode')
    need(r.p('PayChooseType') == 'PAYTYPE' and code in ('BF', 'BG') and CHOOSE['PAYTYPE'][code] == r.p('PayChooseName'), '支付方式不正确')
    o.update(PayChooseCode=code, PayChooseName=r.p('PayChooseName'))
    return dict(ORDER_NUMBER=o['OrderNumber'], PrepaidCode=prepay(o, code))

@api('AppPayI/ICreateAppOrderInfo')
def alipay(r):
    o = mine(r, me(r))
    need(o['StatusCode'] == 1, '订单无需支付')
    return prepay(o, 'BF' if r.p('PayMethod') == '2' else 'BG')

@api('Hitchhiker/UpdateHitchhiker')
def hitchhiker(r):
    o = mine(r, me(r))
    n, p = need(r.p('HitchhikerName').strip(), '请输入乘车人姓名！'), need(r.p('HitchhikerPhone').strip(), '请输入乘车人手机号！')
    need(o['StatusCode'] < 60, '行程已开始，无法修改乘车人')
    o.update(HitchhikerName=n, HitchhikerPhone=p)
    return '修改成功'

@api('Order/CreateEvaluation')
def create_evaluation(r):
    o, b = mine(r, me(r)), r.body()
    need(o['StatusCode'] in (70, 80), '订单未完成，无法评价')
    need(o['Flg'] == 1, '订单已评价')
    el = need(isinstance(b.get('EList'), list) and b['EList'], '请评分')
    sd = []
    for e in el:
        sid, sc = need(isinstance(e, dict) and e, '请评分').get('StandardID'), str(e.get('Score') or '')
        need(sid in CHOOSE['EVALUATION'] and sc in ('1', '2', '3', '4', '5'), '评分不正确')
        sd.append(dict(StandardID=sid, StandardName=CHOOSE['EVALUATION'][sid], Score=sc))
    o.update(StandardData=sd, Flg=0)
    return '评价成功'

# ---- invoices
def ready(o):
    return o['StatusCode'] in (70, 80) and not o['InvoiceinfoFlg'] and float(o['OrderTotal']) > 0

@api('Order/GetReadyInvoice')
def ready_invoice(r):
    m = me(r)
    l = sorted((o for o in orders.values() if o['_m'] == m['id'] and ready(o)), key=lambda o: (o['_hq'], o['OrderNumber']))
    return [dict({k: o[k] for k in 'DepartureTime EndName OrderNumber StartName'.split()}, OrderAmount=o['OrderTotal'],
                 HeadquartersName=o['_hq'], Flg=1) for o in l]

@api('Order/CreateOrderInvoice')
def create_invoice(r):
    m, b = me(r), r.body()
    g = lambda k: str(b.get(k) or '').strip()
    od = need(isinstance(b.get('OrderData'), list) and b['OrderData'], '请选择需要开票的订单')
    os_ = [orders.get(str(x.get('OrderNumber'))) if isinstance(x, dict) else None for x in od]
    need(all(o and o['_m'] == m['id'] and ready(o) for o in os_) and len({o['OrderNumber'] for o in os_}) == len(os_), '订单不可开票')
    need(all(abs(fnum(x.get('OrderAmount'), '订单金额不正确') - float(o['OrderTotal'])) < 0.005 for x, o in zip(od, os_)), '订单金额不正确')
    need(len({o['_hq'] for o in os_}) == 1, '请选择相同公司的订单')
    total = sum(float(o['OrderTotal']) for o in os_)
    need(abs(fnum(g('AmountTotal'), '开票金额不正确') - total) < 0.005, '开票金额不正确')
    need(g('InTital'), '请输入发票抬头')
    need(g('UseType') in ('C', 'P'), '发票类型不正确')
    need(g('UseType') == 'P' or g('TaxpayerID'), '请输入税号')
    need(g('Content'), '请输入发票内容')
    need(g('InvoiceName'), '请选择收件人')
    need(g('Email') in ('', '- -') or EMAIL.fullmatch(g('Email')), '请输入正确的邮箱')
    need(g('IsPaper') in ('0', '1'), '发票形式不正确')
    i = str(nxt())
    inv = dict({k: g(k) for k in 'InTital UseType InvoicePhone Address Email Remark Content IsPaper InvoiceName'.split()},
               InvoiceID=i, TaxpayerID=g('TaxpayerID') if g('UseType') == 'C' else '', AmountTotal='%.2f' % total,
               OrderData=[dict(OrderNumber=o['OrderNumber'], OrderAmount=o['OrderTotal']) for o in os_],
               StatusType='INVOICESTATUS', StatusCode='10', StatusName=CHOOSE['INVOICESTATUS']['10'], ApplyDate=now(),
               InvoiceDate=now(), InvoicePdfUrl='/invoice/%s.pdf' % i, _m=m['id'], _no='%08d' % (len(invoices) + 1))
    invoices[i] = inv
    for o in os_:
        o['InvoiceinfoFlg'] = 1
    return '开票成功'

@api('Order/GetOrderInvoice')
def order_invoice(r):
    m = me(r)
    return [{k: v[k] for k in 'ApplyDate AmountTotal StatusType StatusName InvoiceDate InvoiceID StatusCode'.split()}
            for v in sorted(invoices.values(), key=lambda v: -int(v['InvoiceID'])) if v['_m'] == m['id']]

@api('Order/GetOrderInvoiceDetail')
def invoice_detail(r):
    m, v = me(r), invoices.get(r.p('InvoiceID'))
    return view(need(v and v['_m'] == m['id'] and v, '发票不存在'))

def pdf(v):
    esc = lambda s: ''.join(c for c in s if 32 <= ord(c) < 127).replace('\\', '\\\\').replace('(', '\\(').replace(')', '\\)')
    lines = ['Invoice', 'Invoice No: ' + v['_no'], 'Invoice ID: ' + v['InvoiceID'], 'Amount: CNY ' + v['AmountTotal'],
             'Date: ' + v['InvoiceDate'], 'Orders: ' + ', '.join(x['OrderNumber'] for x in v['OrderData'])]
    lines += ['Taxpayer ID: ' + v['TaxpayerID']] if v['TaxpayerID'] else []
    text = 'BT /F1 14 Tf 72 770 Td 22 TL ' + ' '.join('(%s) Tj T*' % esc(l) for l in lines) + ' ET'
    objs = ['<</Type/Catalog/Pages 2 0 R>>', '<</Type/Pages/Kids[3 0 R]/Count 1>>',
            '<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>',
            '<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>', '<</Length %d>>\nstream\n%s\nendstream' % (len(text), text)]
    out, offs = b'%PDF-1.4\n', []
    for i, o in enumerate(objs, 1):
        offs.append(len(out))
        out += b'%d 0 obj\n%s\nendobj\n' % (i, o.encode())
    x = len(out)
    out += b'xref\n0 %d\n0000000000 65535 f \n' % (len(objs) + 1) + b''.join(b'%010d 00000 n \n' % o for o in offs)
    return out + b'trailer\n<</Size %d/Root 1 0 R>>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, x)

# ---- favourites
@api('Favourite/Favourite')
def favourite(r):
    m = me(r)
    v = {k: r.p(k).strip() for k in 'ChooseType ChooseCode ChooseName LocationType Location LocationName Lat Lng'.split()}
    need(v['Location'], '请选择地址')
    try:
        need(-90 <= float(v['Lat']) <= 90 and -180 <= float(v['Lng']) <= 180, '经纬度不正确')
    except ValueError:
        raise Fail('经纬度不正确')
    need(not any(f['_m'] == m['id'] and (f['Location'], f['Lat'], f['Lng']) == (v['Location'], v['Lat'], v['Lng']) for f in favs.values()), '该地址已收藏')
    i = str(nxt())
    favs[i] = dict(v, LocationID=i, _m=m['id'])
    return '收藏成功'

@api('Favourite/GetFavourite')
def get_favourite(r):
    m = me(r)
    flt = {k: r.p(k) for k in ('ChooseType', 'ChooseCode', 'LocationType') if r.p(k)}
    return [view(f) for f in favs.values() if f['_m'] == m['id'] and all(f[k] == v for k, v in flt.items())]

@api('Favourite/DelFavourite')
def del_favourite(r):
    m, f = me(r), favs.get(r.p('LocationID'))
    need(f and f['_m'] == m['id'], '地址不存在')
    del favs[f['LocationID']]
    return '删除成功'

# ---- dispatcher (stands in for the back office and drivers): moves an order through its states
@api('Stub/SetOrderStatus')
def set_status(r):
    o = need(orders.get(r.p('OrderNumber')), '订单不存在')
    c = r.p('StatusCode')
    need(c in CHOOSE['ORDERSTATUS'], '状态不正确')
    if r.p('OrderTotal'):
        t = fnum(r.p('OrderTotal'), '金额不正确')
        o.update(OrderTotal='%.2f' % t, CustomerAmount='%.2f' % t, DriverAmount='%.2f' % (t * CARS['driverPercent']))
    status(o, int(c))
    if int(c) in (20, 60, 70, 80) and not o.get('DriverName'):
        o.update(SITE['Drivers'][int(o['OrderNumber']) % len(SITE['Drivers'])])
    return view(o)

# ---- the release desk: publishes an app version, as STUB_APP_VERSION does at start
@api('Stub/SetAppVersion')
def set_app_version(r):
    global APP_VER
    APP_VER = int(fnum(r.p('VersionCode'), '版本号不正确'))
    return APP_VER

# ---- the phone's SMS inbox: the last code sent to a phone, for tests that play the user
@api('Stub/SmsCode')
def sms_code(r):
    return need(codes.get(phone(r)), '没有验证码')[0]

# ---- files served by GET
def png(name):
    col, w = hashlib.md5(name.encode()).digest()[:3], 32
    ch = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return b'\x89PNG\r\n\x1a\n' + ch(b'IHDR', struct.pack('>IIBBBBB', w, w, 8, 2, 0, 0, 0)) + \
        ch(b'IDAT', zlib.compress((b'\0' + col * w) * w)) + ch(b'IEND', b'')

def get_file(p):
    x = re.fullmatch(r'/(static|photo|invoice|files)/([\w.-]+)\.(png|jpg|pdf|apk)', p)
    if not x:
        return None
    d, n, e = x.groups()
    if d == 'static' and e == 'png':
        return 'image/png', png(n)
    if d == 'photo' and n in photos:
        return photos[n]
    if d == 'invoice' and e == 'pdf' and n in invoices:
        return 'application/pdf', pdf(invoices[n])
    if d == 'files' and n == 'afu-passenger-%d' % APP_VER and e == 'apk':
        return 'application/vnd.android.package-archive', apk()

def absolute(o, base):
    if isinstance(o, dict):
        return {k: absolute(v, base) for k, v in o.items()}
    if isinstance(o, list):
        return [absolute(v, base) for v in o]
    return base + o if isinstance(o, str) and o.startswith(URL_PREFIXES) else o

def multipart(raw, ct):
    b = need(re.search(r'boundary="?([^";]+)', ct), '请求格式错误').group(1).encode()
    out = {}
    for part in raw.split(b'--' + b)[1:-1]:
        head, _, body = part.partition(b'\r\n\r\n')
        n = re.search(rb'name="([^"]*)"', head)
        if n:
            out[n.group(1).decode()] = (body[:-2] if body.endswith(b'\r\n') else body).decode('utf-8')
    return out

class H(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, *a):
        pass

    def reply(self, code, ctype, body):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        p = urlsplit(self.path).path
        with LOCK:
            f = get_file(p)
        log('GET %s %d' % (p, 200 if f else 404))
        self.reply(*((200,) + f if f else (404, 'text/plain', b'not found')))

    def do_POST(self):
        u = urlsplit(self.path)
        path, raw = u.path.strip('/'), self.rfile.read(int(self.headers.get('Content-Length') or 0))
        ct = self.headers.get('Content-Type') or ''
        with LOCK:
            try:
                q = {k: v[0] for k, v in parse_qs(u.query, keep_blank_values=True).items()}
                j, f = None, {}
                if 'json' in ct:
                    try:
                        j = json.loads(raw.decode('utf-8'))
                    except ValueError:
                        raise Fail('请求格式错误')
                elif 'multipart' in ct:
                    f = multipart(raw, ct)
                else:
                    f = {k: v[0] for k, v in parse_qs(raw.decode('utf-8'), keep_blank_values=True).items()}
                fn = API.get(path)
                if not fn:
                    raise Fail('接口不存在', 404)
                r = Req(q, f, j)
                res = dict(Success=True, Code=0, Msg='', Data=fn(r))
            except Fail as e:
                res = dict(Success=False, Code=e.code, Msg=e.msg, Data=None)
            except Exception:
                traceback.print_exc()
                res = dict(Success=False, Code=500, Msg='服务器错误', Data=None)
        log('POST /%s Success=%s%s' % (path, str(res['Success']).lower(), '' if res['Success'] else ' Code=%d Msg=%s' % (res['Code'], res['Msg'])))
        base = 'http://' + (self.headers.get('Host') or '127.0.0.1:%d' % PORT)
        self.reply(200, 'application/json; charset=utf-8', json.dumps(absolute(res, base), ensure_ascii=False).encode('utf-8'))

if __name__ == '__main__':
    srv = ThreadingHTTPServer(('127.0.0.1', PORT), H)
    log('Stub API server on http://127.0.0.1:%d/' % PORT)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass
