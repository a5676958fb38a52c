/*
 * Assembles one large graph of Provider2 objects and exposes its root through a(). Each field
 * holds a provider whose constructor takes other providers, so fields must be assigned in
 * dependency order. The constructor runs the core, capture and UI initialisers in that sequence,
 * because each reads fields the earlier ones set. It then builds the remaining bindings, gives the
 * placeholder field a its target, and finishes with fI. Dependencies come from this component's
 * fields, from the parent x and its x.aN, and from the jtp module passed in. Per-mode providers
 * are gathered into a CaptureMode2 map that reaches fI through eg and a.
 */
package unnamed;

import com.google.android.apps.camera.bottombar.dagger.BottomBarControllerModule;
import com.google.android.apps.camera.bottombar.dagger.BottomBarControllerModule_ProvideBottomBarControllerFactory;

/**
 * a() is the only method this class overrides from ComponentBase. Each field is assigned at a
 * single point during construction, so all wiring changes happen inside the constructor and the
 * three init methods it calls.
 */
public final class MainComponent
  implements ComponentBase
{
  private Provider2 A;
  private Provider2 B;
  private Provider2 C;
  private Provider2 D;
  private Provider2 E;
  private Provider2 F;
  private Provider2 G;
  private Provider2 H;
  private Provider2 I;
  private Provider2 J;
  private Provider2 K;
  private Provider2 L;
  private Provider2 M;
  private Provider2 N;
  private Provider2 O;
  private Provider2 P;
  private Provider2 Q;
  private Provider2 R;
  private Provider2 S;
  private Provider2 T;
  private Provider2 U;
  private Provider2 V;
  private Provider2 W;
  private Provider2 X;
  private Provider2 Y;
  private Provider2 Z;
  /**
   * Public; created in initCoreBindings as an empty plv placeholder and given its target only near
   * the end of the constructor, after all three init methods. Every binding built before that
   * point, such as ebt, eek, eem, ffv, dya and bkh, receives the placeholder object, not the
   * finished binding.
   */
  public Provider2 a;
  private Provider2 aA;
  private Provider2 aB;
  private Provider2 aC;
  private Provider2 aD;
  private Provider2 aE;
  private Provider2 aF;
  private Provider2 aG;
  private Provider2 aH;
  private Provider2 aI;
  private Provider2 aJ;
  private Provider2 aK;
  private Provider2 aL;
  private Provider2 aM;
  private Provider2 aN;
  private Provider2 aO;
  private Provider2 aP;
  private Provider2 aQ;
  private Provider2 aR;
  private Provider2 aS;
  private Provider2 aT;
  private Provider2 aU;
  private Provider2 aV;
  private Provider2 aW;
  private Provider2 aX;
  private Provider2 aY;
  private Provider2 aZ;
  private Provider2 aa;
  private Provider2 ab;
  private Provider2 ac;
  private Provider2 ad;
  private Provider2 ae;
  private Provider2 af;
  private Provider2 ag;
  private Provider2 ah;
  private Provider2 ai;
  private Provider2 aj;
  private Provider2 ak;
  private Provider2 al;
  private Provider2 am;
  private Provider2 an;
  private Provider2 ao;
  private Provider2 ap;
  private Provider2 aq;
  private Provider2 ar;
  private Provider2 as;
  private Provider2 at;
  private Provider2 au;
  private Provider2 av;
  private Provider2 aw;
  private Provider2 ax;
  private Provider2 ay;
  private Provider2 az;
  /**
   * Public; built early in initCoreBindings by wrapping the dtk binding, and wrapped again at once
   * by H, the only member of set I. Many later bindings in every init step and in the constructor
   * take it as their last argument.
   */
  public Provider2 b;
  private Provider2 bA;
  private Provider2 bB;
  private Provider2 bC;
  private Provider2 bD;
  private Provider2 bE;
  private Provider2 bF;
  private Provider2 bG;
  private Provider2 bH;
  private Provider2 bI;
  private Provider2 bJ;
  private Provider2 bK;
  private Provider2 bL;
  private Provider2 bM;
  private Provider2 bN;
  private Provider2 bO;
  private Provider2 bP;
  private Provider2 bQ;
  private Provider2 bR;
  private Provider2 bS;
  private Provider2 bT;
  private Provider2 bU;
  private Provider2 bV;
  private Provider2 bW;
  private Provider2 bX;
  private Provider2 bY;
  private Provider2 bZ;
  private Provider2 ba;
  private Provider2 bb;
  private Provider2 bc;
  private Provider2 bd;
  private Provider2 be;
  private Provider2 bf;
  private Provider2 bg;
  private Provider2 bh;
  private Provider2 bi;
  private Provider2 bj;
  private Provider2 bk;
  private Provider2 bl;
  private Provider2 bm;
  private Provider2 bn;
  private Provider2 bo;
  private Provider2 bp;
  private Provider2 bq;
  private Provider2 br;
  private Provider2 bs;
  private Provider2 bt;
  private Provider2 bu;
  private Provider2 bv;
  private Provider2 bw;
  private Provider2 bx;
  private Provider2 by;
  private Provider2 bz;
  public Provider2 c;
  private Provider2 cA;
  private Provider2 cB;
  private Provider2 cC;
  private Provider2 cD;
  private Provider2 cE;
  private Provider2 cF;
  private Provider2 cG;
  private Provider2 cH;
  private Provider2 cI;
  private Provider2 cJ;
  private Provider2 cK;
  private Provider2 cL;
  private Provider2 cM;
  private Provider2 cN;
  private Provider2 cO;
  private Provider2 cP;
  private Provider2 cQ;
  private Provider2 cR;
  private Provider2 cS;
  private Provider2 cT;
  private Provider2 cU;
  private Provider2 cV;
  private Provider2 cW;
  private Provider2 cX;
  private Provider2 cY;
  private Provider2 cZ;
  private Provider2 ca;
  private Provider2 cb;
  private Provider2 cc;
  private Provider2 cd;
  private Provider2 ce;
  private Provider2 cf;
  private Provider2 cg;
  private Provider2 ch;
  private Provider2 ci;
  private Provider2 cj;
  private Provider2 ck;
  private Provider2 cl;
  private Provider2 cm;
  private Provider2 cn;
  private Provider2 co;
  private Provider2 cp;
  private Provider2 cq;
  private Provider2 cr;
  private Provider2 cs;
  private Provider2 ct;
  private Provider2 cu;
  private Provider2 cv;
  private Provider2 cw;
  private Provider2 cx;
  private Provider2 cy;
  private Provider2 cz;
  public Provider2 d;
  private Provider2 dA;
  private Provider2 dB;
  private Provider2 dC;
  private Provider2 dD;
  private Provider2 dE;
  private Provider2 dF;
  private Provider2 dG;
  private Provider2 dH;
  private Provider2 dI;
  private Provider2 dJ;
  private Provider2 dK;
  private Provider2 dL;
  private Provider2 dM;
  private Provider2 dN;
  private Provider2 dO;
  private Provider2 dP;
  private Provider2 dQ;
  private Provider2 dR;
  private Provider2 dS;
  private Provider2 dT;
  private Provider2 dU;
  private Provider2 dV;
  private Provider2 dW;
  private Provider2 dX;
  private Provider2 dY;
  private Provider2 dZ;
  private Provider2 da;
  private Provider2 db;
  private Provider2 dc;
  private Provider2 dd;
  private Provider2 de;
  private Provider2 df;
  private Provider2 dg;
  private Provider2 dh;
  private Provider2 di;
  private Provider2 dj;
  private Provider2 dk;
  private Provider2 dl;
  private Provider2 dm;
  private Provider2 dn;
  private Provider2 do__2;
  private Provider2 dp;
  private Provider2 dq;
  private Provider2 dr;
  private Provider2 ds;
  private Provider2 dt;
  private Provider2 du;
  private Provider2 dv;
  private Provider2 dw;
  private Provider2 dx;
  private Provider2 dy;
  private Provider2 dz;
  public Provider2 e;
  private Provider2 eA;
  private Provider2 eB;
  private Provider2 eC;
  private Provider2 eD;
  private Provider2 eE;
  private Provider2 eF;
  private Provider2 eG;
  private Provider2 eH;
  private Provider2 eI;
  private Provider2 eJ;
  private Provider2 eK;
  private Provider2 eL;
  private Provider2 eM;
  private Provider2 ea;
  private Provider2 eb;
  private Provider2 ec;
  private Provider2 ed;
  private Provider2 ee;
  private Provider2 ef;
  private Provider2 eg;
  private Provider2 eh;
  private Provider2 ei;
  private Provider2 ej;
  private Provider2 ek;
  private Provider2 el;
  private Provider2 em;
  private Provider2 en;
  private Provider2 eo;
  private Provider2 ep;
  private Provider2 eq;
  private Provider2 er;
  private Provider2 es;
  private Provider2 et;
  private Provider2 eu;
  private Provider2 ev;
  private Provider2 ew;
  private Provider2 ex;
  private Provider2 ey;
  private Provider2 ez;
  /**
   * Fields a through m are assigned in initCoreBindings and n through w in initCaptureBindings;
   * all of them are public, while the other fields assigned in those methods are private.
   */
  public Provider2 f;
  public Provider2 g;
  public Provider2 h;
  public Provider2 i;
  public Provider2 j;
  public Provider2 k;
  public Provider2 l;
  public Provider2 m;
  public Provider2 n;
  public Provider2 o;
  public Provider2 p;
  public Provider2 q;
  public Provider2 r;
  public Provider2 s;
  public Provider2 t;
  public Provider2 u;
  public Provider2 v;
  public Provider2 w;
  /**
   * Built from the module at the very start of initCoreBindings. It is read again only by dxz and
   * iam in the constructor and by czs in initUiBindings.
   */
  private Provider2 z;
  /**
   * Parent component, assigned before any init method runs, because almost every binding reads
   * shared providers through x or through x.aN. That nested x.aN belongs to the parent and is not
   * this class's own field aN.
   */
  public final ParentComponent x;
  /**
   * Created inside the constructor, not passed in. It must exist before initCoreBindings runs,
   * since the factory that produces h takes it as its first argument.
   */
  private final BottomBarControllerModule bottomBarModule;
  /**
   * Fields from eN onward are final because only the constructor body assigns them; Java does not
   * let a called helper method assign a final field, so the fields the init methods set are
   * non-final.
   */
  private final Provider2 eN;
  private final Provider2 eO;
  private final Provider2 eP;
  private final Provider2 eQ;
  private final Provider2 eR;
  private final Provider2 eS;
  private final Provider2 eT;
  private final Provider2 eU;
  private final Provider2 eV;
  private final Provider2 eW;
  private final Provider2 eX;
  private final Provider2 eY;
  private final Provider2 eZ;
  private final Provider2 fa;
  private final Provider2 fb;
  private final Provider2 fc;
  private final Provider2 fd;
  private final Provider2 fe;
  private final Provider2 ff;
  private final Provider2 fg;
  private final Provider2 fh;
  private final Provider2 fi;
  private final Provider2 fj;
  private final Provider2 fk;
  private final Provider2 fl;
  private final Provider2 fm;
  private final Provider2 fn;
  private final Provider2 fo;
  private final Provider2 fp;
  private final Provider2 fq;
  private final Provider2 fr;
  private final Provider2 fs;
  private final Provider2 ft;
  private final Provider2 fu;
  private final Provider2 fv;
  private final Provider2 fw;
  private final Provider2 fx;
  private final Provider2 fy;
  private final Provider2 fz;
  private final Provider2 fA;
  private final Provider2 fB;
  private final Provider2 fC;
  private final Provider2 fD;
  private final Provider2 fE;
  private final Provider2 fF;
  private final Provider2 fG;
  private final Provider2 fH;
  private final Provider2 fI;
  
  /**
   * module is not stored. The init methods hand it to jtz, jty, jtr, jue, juc, jtx, jua and jub,
   * which are the only bindings that take it directly.
   */
  public MainComponent(ParentComponent parent, jtp module)
  {
    this.x = parent;
    this.bottomBarModule = new BottomBarControllerModule();
    // The three initialisers must run in this order. Capture bindings read core fields such as e,
    // h, bg, aT and at, and UI bindings read capture fields such as cR, bD, bi, bK and bl.
    // Swapping the calls would pass still-null fields into those constructors.
    initCoreBindings(module);
    initCaptureBindings(module);
    initUiBindings(module);
    // Bindings from here on read fields of all three init steps. For example, eN takes O from the
    // core step together with parent values.
    this.eN = new jvz(O, this.x.o, this.x.aN.ad, this.x.aN.l);
    this.eO = plw.a(new csi());
    this.eP = dzj.a(this.x.aN.cp);
    // eQ combines j, O, c, b and m with eO and eP built just above. It is one of the thirteen
    // contributions later added to set fk.
    this.eQ = plw.a(new jvw(this.j, O, this.x.aN.aZ, this.x.aN.ba, this.x.aN.bJ, this.x.o, this.x.aN.l, this.x.aN.h, this.eO, this.x.c, this.x.aN.ds, this.x.aN.dt, this.x.aN.aA, this.eP, this.x.u, this.x.f, this.c, this.b, this.m, this.x.aN.du, this.x.w));
    this.eR = plw.a(new iby(this.x.o, this.x.I, this.x.aN.bk, this.b, J, this.x.aN.ar, this.x.aN.ad, this.x.aN.ad));
    this.eS = plw.a(new idp(this.x.I, this.x.au, this.eR, S, this.x.f, this.x.aN.h));
    this.eT = plw.a(new icb(this.x.aN.dx, this.x.I, this.x.aN.bY, this.x.aN.dw, this.x.M, this.v, this.x.aN.h));
    // eU starts empty. eX takes eU, eZ takes eX, and only afterwards does eU receive the wrapped
    // eZ. That gives the loop eZ to eX to eU and back to eZ.
    this.eU = new plv();
    this.eV = plw.a(new icc(this.x.aN.V, this.x.o));
    this.eW = new czt(this.x.I);
    this.eX = plw.a(new ibt(this.eU, this.eT, this.x.c, this.eV, this.x.aN.l, this.eW, this.x.aN.dh));
    this.eY = new icf(this.x.aN.y, this.x.c, this.x.aN.ad, this.x.aN.ad);
    // eZ also takes ej, built in initUiBindings, and v, built in initCaptureBindings. It can only
    // be created after both steps.
    this.eZ = new ibo(this.ej, this.x.I, this.eS, this.v, this.eT, this.x.c, this.x.o, this.x.e, this.x.aN.l, this.x.aN.ck, this.eX, this.x.aN.bY, this.eY);
    // eU is a delegate so that eX can depend on eZ before eZ exists
    plv.a(this.eU, plw.a(this.eZ));
    // fa takes eU after eU has received its target. fb builds on fa and is passed both to fd and
    // to the dxz binding that becomes a's target.
    this.fa = dzj.a(this.eU);
    this.fb = new idr(this.x.aN.dv, this.fa);
    this.fc = new hlh(this.x.o, this.x.c, this.x.D, this.x.aN.l);
    // fd takes h, de, dc and dg from the UI step along with fb and fc. Like fe through fj after
    // it, it takes O as one of its arguments.
    this.fd = new jvo(this.x.as, this.fb, this.e, O, this.fc, this.x.C, this.h, this.de, this.dc, this.dg, this.x.o, this.x.D, this.x.e, this.x.aN.n, this.x.aN.ad, this.x.aN.h);
    this.fe = new jxm(this.d, O, this.x.aN.e);
    this.ff = new jwr(this.x.X, O);
    this.fg = new jvq(this.x.ah, this.x.ai, O);
    this.fh = new jvm(this.x.ax, O);
    this.fi = new jvk(this.x.al, O);
    this.fj = new jwt(this.x.ay, O, this.x.aN.h, this.x.w, this.b);
    // Every set builder in this class passes two sizes equal to the number of b calls and then a
    // calls that follow. Here there are thirteen b calls and no a calls, so keep both numbers in
    // step when adding or removing a contribution. The first four contributions, eG, eJ, eL and
    // eM, come from initUiBindings.
    pmd setBuilder = pme.a(13, 0);
    setBuilder.b(this.eG);
    setBuilder.b(this.eJ);
    setBuilder.b(this.eL);
    setBuilder.b(this.eM);
    setBuilder.b(this.eN);
    setBuilder.b(this.eQ);
    setBuilder.b(this.fd);
    setBuilder.b(this.fe);
    setBuilder.b(this.ff);
    setBuilder.b(this.fg);
    setBuilder.b(this.fh);
    setBuilder.b(this.fi);
    setBuilder.b(this.fj);
    this.fk = setBuilder.a();
    // fl wraps set fk, and fm pairs it with eC from the UI step. fm is then passed into dxz.
    this.fl = plw.a(new jwz(this.fk));
    this.fm = new jww(this.eC, this.fl);
    // fn and eK, set in initUiBindings, both hold the same dzm.a instance.
    this.fn = dzm.a;
    // fo wraps eg, the provider built over the full mode map, and fp takes fo. fp is passed into
    // dxz below.
    this.fo = new dzp(this.eg);
    this.fp = plw.a(new jeu(this.x.I, this.x.N, this.fo));
    this.fq = plw.a(new hdc(this.x.h, this.x.n, this.x.az));
    // Gives placeholder a its target. dxz takes eg, ep, ex, fm, fp, fb, el and dozens of parent
    // values, so this call must follow initUiBindings and the fk/fm chain above. Every binding
    // built earlier with a now shares this target.
    plv.a(this.a, plw.a(new dxz(this.x.aN.e, this.x.I, this.x.k, this.x.d, this.x.Q, this.x.p, this.z, this.x.e, this.x.R, this.x.o, this.x.j, this.x.aN.l, this.x.aN.m, this.eg, this.x.m, this.x.u, this.x.aN.E, this.x.an, this.x.aN.ax, this.x.aN.bQ, this.x.aN.ac, this.x.aN.ad, this.x.aN.ad, this.x.aN.at, this.x.aN.cb, this.x.Y, this.x.aN.bY, this.f, this.e, this.ep, this.x.aN.do__2, this.x.aN.X, this.x.aN.k, this.x.M, this.x.aN.af, this.cF, this.cG, this.t, this.v, this.x.aw, this.x.aN.n, this.x.aN.dp, this.x.g, this.i, this.ej, this.dk, this.ex, this.fm, this.x.a, this.h, this.x.aN.h, this.x.L, this.x.aN.y, this.fn, this.aj, this.l, this.x.aN.bf, this.x.aN.dy, this.x.aN.be, this.x.aN.bg, this.x.P, this.x.aN.ck, this.x.N, this.fp, this.x.D, this.d, this.x.aN.aX, this.x.aN.aV, this.fb, this.el, R, this.x.y, this.x.r, this.x.aN.aS, this.x.at, this.de, this.fq)));
    // fr and fs are built after a has its target. Both feed fI, fr directly and fs through the
    // one-element set ft.
    this.fr = plw.a(new bhx(this.a, this.x.aN.l, this.x.e, this.x.aN.n));
    this.fs = plw.a(new dzu(this.x.p, this.x.B, this.x.D, this.f, this.eC, this.a, this.l, this.x.aN.aV, this.x.aN.l, this.x.aN.n));
    // One b call and no a call, matching the sizes (1, 0).
    pmd singleSetBuilder = pme.a(1, 0);
    singleSetBuilder.b(this.fs);
    this.ft = singleSetBuilder.a();
    this.fu = plw.a(new ivk(this.l, this.x.aN.Q, this.x.aN.bw, this.x.aN.dA, this.x.aN.dB, this.x.aN.u, this.b));
    this.fv = plw.a(new ivg(this.a, this.x.n, this.x.aN.ad, this.x.aN.ad, this.b));
    this.fw = plw.a(new ivm(this.x.aN.dB, this.x.aN.dC, this.x.aN.dD, this.b, this.l, this.x.aN.y));
    // fx combines fu, fv and fw with eK, a and b. fy wraps fx and joins set fA.
    this.fx = plw.a(new iux(this.x.i, this.eK, this.a, this.fu, this.fv, this.fw, this.x.aN.dE, this.x.aN.dB, this.x.aN.dC, this.x.n, this.x.e, this.x.aN.bk, this.x.aN.am, this.x.aN.h, this.b));
    this.fy = new iuz(this.fx);
    this.fz = new bpe(this.x.ak, this.x.am, this.x.aN.dF, this.x.aN.h, this.x.o);
    // Three b calls (x.aA, x.aB, fy) and two a calls (x.aN.dz, fz), matching the sizes (3, 2).
    pmd mixedSetBuilder = pme.a(3, 2);
    mixedSetBuilder.a(this.x.aN.dz);
    mixedSetBuilder.b(this.x.aA);
    mixedSetBuilder.b(this.x.aB);
    mixedSetBuilder.b(this.fy);
    mixedSetBuilder.a(this.fz);
    this.fA = mixedSetBuilder.a();
    // fB wraps the static fsj.a through dzj.a. fC takes fB, and fD takes fC; only fD goes into set
    // fH.
    this.fB = dzj.a(fsj.a);
    this.fC = new fsn(this.fB, this.x.aN.h);
    this.fD = new fsm(this.x.e, this.x.t, this.fC);
    this.fE = new clo(this.x.c, this.x.o, this.x.aN.ap, this.g);
    // fF takes z and f, and fG takes fF along with x.aM and x.aL. fG is one of set fH's a
    // contributions.
    this.fF = plw.a(new iam(this.x.aM, this.x.aL, this.x.I, this.x.e, this.z, this.x.D, this.x.u, this.f, this.x.aN.n, this.b));
    this.fG = new hwx(this.x.aN.l, this.fF, this.x.aM, this.x.ab, this.x.aL, this.x.ae, this.x.aN.Q, this.x.c, this.x.o);
    // Six b calls (x.aN.dG, x.aD, x.aF, x.aG, x.aK, fE) and seven a calls (x.aC, x.aE, x.aH, x.aI,
    // x.aJ, fD, fG), matching the sizes (6, 7). Ten contributions come from the parent and three
    // from this class.
    pmd largeSetBuilder = pme.a(6, 7);
    largeSetBuilder.b(this.x.aN.dG);
    largeSetBuilder.a(this.x.aC);
    largeSetBuilder.b(this.x.aD);
    largeSetBuilder.a(this.x.aE);
    largeSetBuilder.b(this.x.aF);
    largeSetBuilder.b(this.x.aG);
    largeSetBuilder.a(this.x.aH);
    largeSetBuilder.a(this.x.aI);
    largeSetBuilder.a(this.x.aJ);
    largeSetBuilder.a(this.fD);
    largeSetBuilder.b(this.x.aK);
    largeSetBuilder.b(this.fE);
    largeSetBuilder.a(this.fG);
    this.fH = largeSetBuilder.a();
    // fI is the root read by a(). It needs fr, ft, fA and fH, so it is the last assignment in the
    // constructor.
    this.fI = plw.a(new dwx(this.x.K, this.fr, this.ft, this.fA, this.fH, O, this.x.aN.l, this.x.aN.am, this.x.s, this.x.aN.x, this.x.J, this.x.aN.n, this.i));
  }
  
  /**
   * Second init step. It reads core fields such as e, h, g, l, d, a, bg, aT, at, aq, av, ap, au
   * and ar, and it assigns the public fields n through w. module is used here only by jtx.
   */
  private final void initCaptureBindings(jtp module)
  {
    // n is built first because bh, created next, takes it; bJ and dj take it later too.
    this.n = plw.a(new iyj(this.e));
    this.bh = new jcf(this.h, this.g, this.l, this.n);
    this.bi = plw.a(this.bh);
    // bj and bp take almost the same arguments. bp moves x.aN.l to a later position, adds x.aN.bh
    // and x.aN.ad, and reorders the tail. When editing, match each list to its own class's
    // parameter order.
    this.bj = new fku(this.a, this.x.aN.bY, this.x.ao, this.x.W, this.x.aN.bU, this.x.x, this.x.aN.h, this.x.aN.cG, this.x.aN.af, this.x.o, this.x.aN.l, this.x.L, this.bi, this.x.aj, this.h, this.g, this.x.aN.y, this.x.aN.cj, this.x.aN.cH, this.x.aN.cI, this.x.aN.bX, this.x.u, this.x.c, this.x.aN.cs, this.x.aN.cJ, this.x.aN.n, this.x.aN.cr);
    this.bk = new ffv(this.a);
    this.bl = plw.a(this.bk);
    // bm joins bg from the core step with bj and bl. bn then joins bm with bg again and becomes
    // the IMAX entry of the mode map.
    this.bm = plw.a(new flb(this.bg, this.bj, this.bl));
    this.bn = plw.a(new fla(this.bm, this.bg, this.x.aN.n));
    this.bo = plw.a(fld.a);
    this.bp = new fkx(this.a, this.x.aN.bY, this.x.ao, this.x.W, this.x.aN.bU, this.x.x, this.x.aN.h, this.x.aN.cG, this.x.aN.af, this.x.o, this.x.L, this.bi, this.x.aj, this.x.aN.l, this.h, this.g, this.x.aN.y, this.x.aN.cj, this.x.aN.cH, this.x.aN.cI, this.x.aN.bX, this.x.u, this.x.c, this.x.aN.cs, this.x.aN.cJ, this.x.aN.bh, this.x.aN.cr, this.x.aN.n, this.x.aN.ad);
    this.bq = plw.a(this.bp);
    // br joins the static fld.a provider with bq and becomes the PHOTO_SPHERE entry of the mode
    // map.
    this.br = plw.a(new flc(this.bo, this.bq, this.x.aN.h, this.x.aN.O, this.x.aN.n));
    this.bs = plw.a(flh.a);
    this.bt = new cbd(this.x.aN.h, this.x.aN.bs);
    this.bu = new cbf(this.x.aN.h, this.x.aN.bt);
    this.bv = plw.a(new flf(this.x.aN.h));
    this.bw = plw.a(cba.a);
    this.bx = plw.a(new cbk(this.bt, this.bu, this.bv, this.bw));
    this.by = plw.a(new cds(this.x.aN.cK, this.x.o));
    this.bz = plw.a(new cao(this.x.aN.h));
    this.bA = plw.a(new cah(this.x.aN.h));
    this.bB = plw.a(new cam(this.x.p, this.x.aN.h));
    this.bC = plw.a(caj.a);
    // bD joins bz, bA, bB and bC. It is then passed to bF, bR, bU, bV, ca, cc, cx, cC, w and cN
    // here, and to da in initUiBindings.
    this.bD = plw.a(new caf(this.bz, this.bA, this.bB, this.bC));
    this.bE = new cbm(this.x.aN.bv);
    // The cast back to cbm only works because bE was assigned a cbm on the previous line. Changing
    // what bE holds would make this cast throw ClassCastException.
    this.o = plw.a(new cbo((cbm)this.bE, this.x.aN.h));
    this.bF = plw.a(new bwt(this.x.D, this.x.aN.E, this.x.aN.h, this.x.aN.F, this.x.z, this.bx, this.by, this.x.p, this.x.Q, this.bD, this.o));
    this.bG = new ccl(this.j, this.x.aN.aZ);
    this.bH = plw.a(this.bG);
    // bI is shared unwrapped by bJ, bL and bN. bP joins their wrapped forms bK, bM and bO, and dj
    // in the UI step reads bK and bM as well.
    this.bI = new cdm(this.h, this.g, this.d, this.l, this.j);
    this.bJ = new cch(this.h, this.g, this.n, (cdm)this.bI);
    this.bK = plw.a(this.bJ);
    this.bL = new ccv(this.h, this.g, this.k, this.aj, this.bI);
    this.bM = plw.a(this.bL);
    this.bN = new ccq(this.h, this.g, this.d, this.x.d, this.k, this.x.aN.cD, this.aj, this.bI);
    this.bO = plw.a(this.bN);
    this.bP = new cdj(this.bK, this.bM, this.bO);
    this.bQ = plw.a(new jit(this.x.I, this.b));
    this.bR = plw.a(new bxh(this.x.aj, this.bD, this.aj, this.x.aN.l));
    this.bS = plw.a(new btq(this.e, this.x.aN.l));
    this.bT = plw.a(bsj.a);
    this.bU = plw.a(new bsc(this.bS, this.bT, this.bD));
    // bV takes bP, bH, bF, bR, bU and bD. It is read later by cC, cM and cN here, and by cS, cV
    // and cY in initUiBindings.
    this.bV = plw.a(new btz(this.i, O, this.x.k, this.bP, this.bH, this.h, this.x.ah, this.d, this.aj, this.bQ, this.m, this.bD, this.l, this.x.aN.cL, this.bF, this.bR, this.x.D, this.bU, this.x.aN.c, this.g));
    this.bW = plw.a(fhr.a);
    this.bX = plw.a(new bwr(this.x.D, this.x.u));
    this.bY = plw.a(new bwl(this.x.k, this.x.aN.aZ, this.x.aN.ba, this.x.aN.cN, this.x.aN.cP, this.bW, this.x.aN.bK, this.bX, this.x.aN.cM, this.x.D, this.g, this.bQ, this.x.aN.l, this.x.aN.ad));
    this.bZ = plw.a(new btt(this.x.aN.cL, this.bY, this.bF));
    this.ca = new cdx(this.x.aN.bP, this.x.aN.h, this.bD);
    this.cb = new flx(this.aT, this.x.aN.h, this.x.aN.n, this.x.aN.C, this.x.D);
    // cb is cast to flx, which holds because cb was assigned a flx just before. cc is reused by
    // cN.
    this.cc = plw.a(new cek(this.f, this.bD, this.ca, (flx)this.cb));
    this.p = new cea(this.x.aN.y, this.x.O, this.bD, this.x.aN.bM, this.bY);
    this.cd = new cec(this.x.x);
    this.ce = plw.a(this.cd);
    this.cf = ftw.a(this.x.aN.cQ);
    this.cg = plw.a(this.cf);
    // ch, cj and cl each take the static fva.a and bY, and they are wrapped as ci, ck and cm. cn
    // then joins those three with ca.
    this.ch = new bvc(this.bY, this.x.aN.cM, this.cg, this.x.aN.cS, this.x.aN.bP, this.x.aN.bO, this.x.aN.y, fva.a, this.x.aN.aZ, fht.a);
    this.ci = plw.a(this.ch);
    this.cj = new buh(this.bY, fva.a, this.x.aN.cS, this.x.aN.aZ);
    this.ck = plw.a(this.cj);
    this.cl = new bun(this.bY, fva.a, this.x.aN.cM);
    this.cm = plw.a(this.cl);
    this.cn = new bub(this.ca, this.ci, this.ck, this.cm, this.x.aN.cM);
    this.co = new bvo(this.bY, this.x.aN.cu, this.x.aN.cS, this.cg, this.x.aN.cU, this.x.aN.h, this.x.aN.cQ);
    this.cp = new byn(this.bY, this.x.aN.cM, this.x.aN.h);
    // cq joins cn, co, cp and ca. cr, cs and ct then wrap it in turn, each step casting the
    // previous field back to the class it was just given.
    this.cq = new byd(this.x.aN.aR, this.cn, this.co, this.ca, this.x.aN.bP, this.cp, this.x.aN.cM);
    this.cr = new bye((byd)this.cq);
    this.cs = new cay((bye)this.cr, this.x.aN.cM);
    this.ct = plw.a(this.cs);
    this.cu = new ccd(this.x.O, this.x.aN.bQ, this.x.aN.cf, this.x.aN.cW);
    this.cv = new cbu(this.x.aN.cV, this.bY, this.bQ, this.ct, this.cu);
    this.cw = new ccb(this.x.aN.cV, this.f, this.x.D, this.cu);
    this.cx = new cbp(this.cv, (ccb)this.cw, this.bD, this.x.aN.h);
    // q is public and wraps cx. cx joins cv, cw, bD and x.aN.h, and cv and cw share cu.
    this.q = new cby((cbp)this.cx);
    this.cy = new byt(this.x.ah, this.x.aN.l, R);
    this.cz = new bxl();
    this.cA = new boh(this.d, this.x.aN.bK, this.x.aN.cM, this.x.aN.cX);
    this.cB = new fhp((boh)this.cA);
    // cC draws on the static kae.a and bwv.a instances and on ce, bZ, ct, q, cy, bV, cz and cB. cM
    // takes it below.
    this.cC = new btl(this.x.aN.l, kae.a, this.ce, this.bD, this.bZ, this.x.aN.cM, this.bY, this.x.aq, this.ct, this.q, this.cy, this.x.aN.cW, this.bV, this.cz, this.x.aN.k, this.cB, bwv.a, this.x.aN.cY);
    // cD reads at, aq, av, ap and au from the core step. r combines cD with ar.
    this.cD = new bdd(this.at, this.aq, this.av, this.ap, this.x.Z, this.x.aa, this.x.aN.l, this.au, this.x.Y, this.d);
    this.r = new fhq(this.x.aN.h, this.cD, this.ar);
    this.s = plw.a(new ivc(this.x.i, this.x.aN.bG, this.a, this.x.aN.y, this.b));
    this.cE = new bxu(this.x.Q, this.x.aN.bR);
    // cF is shared by cG, t and cI. cG and t take identical argument lists but are different
    // classes.
    this.cF = plw.a(new cjl(this.x.aN.e, this.x.aN.h));
    this.cG = plw.a(new cjn(this.x.aN.e, this.x.aN.g, this.cF, this.x.aN.cb));
    this.t = plw.a(new cjo(this.x.aN.e, this.x.aN.g, this.cF, this.x.aN.cb));
    this.u = new etq(this.x.aN.h, this.x.aN.l);
    this.cH = new cjv((etq)this.u);
    this.cI = new cjf(this.x.I, this.x.o, this.x.aN.bY, this.x.aN.af, this.cG, this.t, this.cF, this.x.aN.cb, this.cH, this.x.aN.n, this.x.aN.t, this.x.aN.l);
    this.cJ = new jtx(module);
    this.cK = new cjk(this.x.I, this.cJ, this.x.k, this.cI, this.cH);
    // v joins cI with cK, which takes cJ, the only capture binding that reads module. v is public
    // and is used by w here, by eT and eZ in the constructor, and by em, eI and eJ in
    // initUiBindings.
    this.v = plw.a(new cjm(this.x.m, this.cI, this.cK));
    this.w = new cad(this.x.aN.cd, this.x.aN.cb, this.x.aN.ck, this.cE, this.cG, this.t, this.u, this.v, this.bD, this.x.aN.m);
    this.cL = new bzg(this.x.k, this.m, this.bP, this.x.D, this.x.aN.bM, this.x.aN.cZ, this.x.aN.l, this.x.aN.ad, this.x.aN.ad);
    // cM gathers p, bV, bX, ce, cC, r, ct, s, w and cL. cN takes cM, and cR takes cN.
    this.cM = new bsy(this.x.aN.ch, this.x.aN.l, this.x.u, this.x.W, this.p, this.bV, this.bX, this.ce, this.cC, this.x.aN.cM, this.x.aq, this.bY, this.x.D, this.r, this.cg, this.ca, this.x.aN.cL, this.x.aN.ct, this.ct, this.s, this.w, this.x.aN.h, this.cL);
    this.cN = new brk(this.x.aN.ch, this.x.aN.l, this.x.aN.n, this.bH, this.bV, this.x.aN.cM, this.x.aN.cL, this.bZ, this.bD, this.x.aN.cu, this.cc, this.x.ap, this.cM, this.bF, this.by);
    this.cO = bzt.a(this.x.aN.cX);
    this.cP = new bzq((bzt)this.cO, this.x.aN.cX, this.x.aN.by, this.x.aN.h);
    this.cQ = new bzr((bzq)this.cP);
    // cR is the last field of this step. initUiBindings reads it first, in cS, cV and cY.
    this.cR = new brs(this.bF, this.cN, this.x.aN.cM, this.bY, this.x.aN.m, this.x.p, this.cQ, this.x.D, this.d, this.x.L, this.x.aN.l, this.x.aN.n, this.g, this.c);
  }
  
  /**
   * First init step. It assigns the core public fields a through m, the placeholder a, z, and the
   * single-capital and a- or b-prefixed private fields. It ends with bg, which initCaptureBindings
   * reads.
   */
  private final void initCoreBindings(jtp module)
  {
    this.z = new jtz(module);
    this.A = plw.a(dzy.a);
    // Created empty here so that ebt, eek, eem and later bindings can take a before its target
    // exists; the constructor attaches that target at the end.
    this.a = new plv();
    this.B = new kee(this.x.I);
    this.C = new ked(this.x.I);
    this.D = new kef(this.x.I);
    this.E = new kec(this.x.aN.m, this.x.aN.w, this.B, this.C, this.D);
    this.F = new kek(this.x.I, this.x.e, this.x.aN.l, this.x.aN.w, this.x.aN.y);
    this.G = new dtk(this.x.aN.l, this.x.e, this.x.aN.aq);
    this.b = plw.a(this.G);
    this.H = new dtl(this.b);
    pmd setBuilder = pme.a(1, 0);
    setBuilder.b(this.H);
    this.I = setBuilder.a();
    this.c = ixc.a(this.x.aN.aY);
    this.J = pmf.a(new hte(this.x.aN.f));
    this.d = plw.a(new iyl(this.x.aN.aX, this.I, this.c, this.x.o, this.x.aN.y, this.x.aN.h, this.b, this.J, this.x.aN.E, this.x.aN.F, this.x.aN.ad, this.x.D, this.x.aN.c, this.x.c));
    this.K = plw.a(new kfc(this.x.aN.y, this.x.aN.w));
    this.e = new jty(module);
    // dyn receives the whole component, not a field, so it can reach any field, including ones
    // assigned later in construction. dyo and dyp below are given this in the same way.
    this.L = new dyn(this);
    this.f = plw.a(new jtd(this.x.aN.x, this.x.u, this.e, this.x.aN.n, this.L));
    this.M = plw.a(new eut(this.x.o, this.e, this.x.aN.aH, this.x.aN.f, this.b, this.J, this.x.aN.m));
    this.N = dzj.a(this.M);
    this.g = plw.a(new iyk(this.e, this.x.aN.h, this.N, this.x.S));
    // The factory takes bottomBarModule, which the constructor set before calling this method,
    // together with e.
    this.h = plw.a(BottomBarControllerModule_ProvideBottomBarControllerFactory.create(this.bottomBarModule, this.e, this.x.f, this.x.aN.h));
    // O is read elsewhere without the this prefix but is this same field. P wraps O through jdb,
    // and Q takes P.
    this.O = plw.a(new jtr(module, this.x.R, this.x.aN.l, this.x.aN.n));
    this.P = plw.a(new jdb(this.O));
    this.Q = plw.a(new kez(this.x.h, this.x.I, this.x.aN.aq, this.E, this.x.aN.aW, this.F, this.d, this.x.aN.aX, this.x.x, this.x.aN.y, this.K, this.x.D, this.f, this.g, this.h, this.P, this.x.aN.aV, this.x.u, this.x.aN.w, this.x.aN.n));
    // R takes Q and, like O, V and W, is also read without the this prefix in later code.
    this.R = plw.a(new kei(this.x.I, this.Q, this.x.e, this.x.aN.l));
    this.S = new jue(module);
    this.T = new ixn((jue)this.S, this.x.m, this.x.p, this.x.aN.L, this.x.M, this.x.aN.l, this.x.aN.K);
    this.i = plw.a(new iya((ixn)this.T, this.x.p));
    this.j = plw.a(new csj(this.x.o, this.x.aN.n, this.x.I));
    this.U = new jaw(this.x.aN.l, this.x.aN.aZ, this.x.aN.ba, this.j);
    this.V = plw.a(this.U);
    this.W = plw.a(new fgr(this.x.I, this.e));
    this.k = plw.a(new jdg(this.x.aN.e, this.h, this.x.aN.bd, this.x.w, this.x.aN.l, this.x.aN.y));
    this.X = new jts(this.x.aN.be);
    this.Y = new jtu(this.x.aN.bf);
    this.Z = new jtw(this.x.aN.bg);
    this.aa = new jtv(this.x.aN.bh);
    this.ab = new jtt(this.x.aN.bi);
    this.ac = new jug(this.x.aN.bj);
    // Six entries, matching the size passed to plz.a. Each value comes from one x.aN field: be,
    // bf, bg, bh, bi and bj in turn. The finished map ad goes into af together with module.
    plt modeMapBuilder = plz.a(6);
    modeMapBuilder.a(CaptureMode2.LENS, this.X);
    modeMapBuilder.a(CaptureMode2.ORNAMENT, this.Y);
    modeMapBuilder.a(CaptureMode2.TIARA, this.Z);
    modeMapBuilder.a(CaptureMode2.PHOTO_SPHERE, this.aa);
    modeMapBuilder.a(CaptureMode2.LONG_EXPOSURE, this.ab);
    modeMapBuilder.a(CaptureMode2.TIME_LAPSE, this.ac);
    this.ad = modeMapBuilder.a();
    this.ae = new jud(O);
    this.af = plw.a(new juc(module, this.x.I, this.x.o, this.ad, this.x.aN.bk, this.x.aN.h, this.x.T, this.x.N, this.ae, this.g, this.x.aN.l, this.x.aN.n));
    this.ag = plw.a(new gmo(this.x.aN.h));
    this.ah = dzj.a(this.x.aN.bz);
    // l takes j, d, J, b and ag along with many parent values. Most later bindings in all three
    // steps read it.
    this.l = plw.a(new gmr(this.x.c, this.ag, this.x.aN.aV, this.x.aN.aA, this.x.aN.bn, this.x.aN.bo, this.x.aN.bp, this.x.aN.aE, this.x.aN.bq, this.x.aN.br, this.x.aN.bu, this.x.aN.bv, this.x.aN.bw, this.x.aN.bx, this.x.aN.by, this.x.o, this.x.t, this.x.aN.n, this.x.aN.Q, this.x.aN.h, this.ah, this.x.aN.M, this.x.aN.y, this.x.aN.aR, this.x.aN.ac, this.x.aN.ad, this.x.aN.ad, this.x.aN.bA, this.j, this.d, this.J, this.x.aN.bB, this.x.aN.bk, this.b, this.x.V, this.x.aN.bC, this.x.I));
    this.ai = new jfu(this.x.aN.ar, this.x.aN.y, this.h, this.x.o, this.g, this.x.L, this.af, this.x.aN.bl, this.x.aN.n, this.x.I, this.x.p, this.x.U, this.x.aN.bm, this.l, this.x.aN.bD, this.x.aN.bE, this.x.D, this.x.aN.aV);
    this.aj = plw.a(this.ai);
    this.ak = new jbt(this.x.aN.bb, this.j, this.h, this.g, this.k, this.aj, this.l, this.x.aN.ba, this.x.c, this.d);
    this.al = plw.a(this.ak);
    this.am = new bfh(this.b, this.x.I);
    this.an = plw.a(this.am);
    this.ao = plw.a(new bfs(this.x.aN.h, this.x.aN.l, this.an));
    this.ap = new daw(O);
    this.m = plw.a(new jiq(this.x.I, this.x.aN.bI, this.x.aN.ac, this.b));
    this.aq = new azx(this.x.t, this.ap, this.m, this.x.aN.h);
    // ar casts aq back to azx, and at casts as back to bbe; both casts rely on the assignment just
    // before. The group ap through ay feeds aC here, cD in the capture step and dr in the UI step.
    this.ar = new bbk((azx)this.aq);
    this.as = new bbe(this.j, this.x.aN.aZ, this.x.aN.ba, this.x.aN.bJ, this.m);
    this.at = new azm(this.j, this.m, (bbe)this.as);
    this.au = new jxz(this.x.u);
    this.av = new bar((jxz)this.au, this.x.Y, this.x.aN.bK, this.x.aN.y);
    this.aw = new bcd(this.x.aN.l, this.ap);
    this.ax = new bai(this.x.aN.l, this.ap, this.x.D, this.x.aN.h, this.x.aN.bL, this.x.aN.bP, this.x.aN.bK);
    this.ay = new bal(this.x.aN.h, this.aw, this.ax);
    this.az = plw.a(new hbw(this.b, this.x.aN.l, this.x.I, this.x.ad));
    this.aA = new efk(this.az);
    // One b call (aA) and one a call (x.ac), matching the sizes (1, 1). aB is passed to aC here
    // and to dr in initUiBindings.
    pmd mixedSetBuilder = pme.a(1, 1);
    mixedSetBuilder.a(this.x.ac);
    mixedSetBuilder.b(this.aA);
    this.aB = mixedSetBuilder.a();
    this.aC = new bch(this.at, this.aq, this.av, this.ap, this.ay, this.x.Z, this.x.aa, this.x.t, this.aB, this.x.af, this.au, this.x.Y, this.d);
    this.aD = new dzw(this.x.aN.h, this.ar, this.aC);
    this.aE = plw.a(new euy(this.l, this.h, this.g, this.x.ai, this.aj, this.x.aN.k, this.x.x, this.j, this.x.W, this.x.u, this.x.aN.l));
    this.aF = new fha(this.x.aN.bQ, this.x.aN.bW, this.x.aN.bU, this.x.aN.bY, this.x.u, this.x.aN.bZ, this.x.aN.aA, this.x.aN.aV, this.x.aN.ca, this.x.aN.bK, this.x.aN.bo, this.x.aN.bp, this.x.aN.ad, this.x.c, this.aE, this.x.aN.h, this.x.aN.cm, this.x.aN.cn, this.x.aN.co, this.x.aN.cp, this.x.aN.cq, this.x.aN.bL, this.x.aN.cr);
    this.aG = new plv();
    // aH receives the still-empty aG. The ebt binding created below takes aH, so the two depend on
    // each other through aG.
    this.aH = new ebx(this.x.aN.bV, this.aG, this.aE, this.i, this.x.k);
    this.aI = new fhg(this.x.aj, this.x.j, this.x.aN.cs, this.x.aN.ct, this.aH, this.x.t, this.x.aN.w);
    this.aJ = plw.a(new bki(O));
    this.aK = new bdn(this.x.p, this.x.aN.ad);
    this.aL = new bpd(this.x.I, this.e);
    this.aM = plw.a(new boz(this.x.aN.f, this.x.aN.cv, this.x.ak, this.x.al, this.x.am, this.aL, this.x.x));
    // This assigns this class's own field aN, which is unrelated to the parent's x.aN read
    // throughout. aO wraps it.
    this.aN = new jaq(this.aM, this.j, this.h, this.g, this.k, this.aj, this.l, this.x.aN.ba, this.d);
    this.aO = plw.a(this.aN);
    this.aP = new dnf(this.x.aN.m, this.x.aN.h, this.x.aN.cz, this.x.aN.cA);
    // aG is a delegate so that aH can depend on the binding created here
    plv.a(this.aG, plw.a(new ebt(this.x.I, this.a, this.x.o, this.x.aN.l, this.x.aN.n, this.x.aN.aU, this.x.aN.E, this.x.u, this.x.aN.aq, this.x.A, this.x.x, this.x.H, this.x.aN.aV, this.x.aN.aA, this.x.aN.ad, R, this.i, V, this.x.L, this.e, this.f, this.x.aN.aY, W, this.al, this.x.aN.bF, this.ao, this.x.p, this.x.W, this.h, this.g, this.d, this.j, this.l, this.k, this.x.X, this.x.aN.y, this.aD, this.x.D, this.x.ag, this.m, this.aF, this.aH, this.aI, this.x.aN.h, this.aJ, P, this.aj, this.x.aN.bP, this.x.aN.F, this.x.aN.bZ, this.x.aN.cu, this.aK, this.aO, this.aM, this.x.aN.cx, this.x.aN.cy, this.aE, this.x.aN.bM, this.aP, this.x.aN.cC, this.x.aN.bW, this.b)));
    // aQ takes A and aG and becomes the PHOTO entry of the mode map.
    this.aQ = plw.a(new dzx(this.A, this.aG, this.x.aN.n));
    this.aR = plw.a(eab.a);
    this.aS = new fvj(this.x.aN.ak, this.x.A, this.x.aN.E, this.f, this.x.aN.h, this.x.aN.F);
    // No b calls and one a call, matching the sizes (0, 1). cb in the capture step takes aT, and
    // dB in the UI step adds it next to x.G.
    pmd collectionSetBuilder = pme.a(0, 1);
    collectionSetBuilder.a(this.x.G);
    this.aT = collectionSetBuilder.a();
    // aU takes aT cast back to pme, which is the type the builder returned. aV here and dp and dM
    // in the UI step each combine aU with x.E and x.F.
    this.aU = ead.a((pme)this.aT, this.x.aN.h, this.x.aN.n, this.x.aN.C, this.x.D);
    this.aV = new eel(this.x.E, this.x.F, this.aU);
    this.aW = new eek(this.x.I, this.x.aN.l, this.x.p, this.a);
    this.aX = new jbz(this.x.c, this.h, this.g, this.d, this.x.d, this.k, this.x.aN.cD, this.l, this.aj, this.al);
    this.aY = plw.a(this.aX);
    this.aZ = new eem(this.a, this.x.aN.m);
    // ba is wrapped as bb. bc joins bb with the static eab.a and becomes the IMAGE_INTENT entry of
    // the mode map.
    this.ba = new efd(this.x.aN.l, this.x.u, this.x.D, this.aS, this.aV, this.x.k, this.h, this.g, this.x.L, this.d, this.x.x, this.x.aN.aV, this.aW, V, this.aY, this.al, this.x.aN.cb, this.x.aN.bS, this.x.aN.ce, this.x.aN.ck, this.x.aN.bQ, this.aD, this.x.aN.cu, this.x.p, this.x.I, this.aZ, this.x.ag, this.b);
    this.bb = plw.a(this.ba);
    this.bc = plw.a(new eaa(this.aR, this.bb, this.x.aN.n));
    this.bd = new dyo(this);
    // be takes bd and e. bf wraps be, and bg wraps bf; bg is the field initCaptureBindings reads
    // for bm and bn.
    this.be = plw.a(new dot(this.x.aN.cE, this.bd, this.x.h, this.e));
    this.bf = dzj.a(this.be);
    this.bg = new drs(this.bf, this.x.aN.h);
  }
  
  /**
   * Third init step. It builds the per-mode providers, the fourteen-entry mode map ef and eg over
   * it, plus eG, eJ, eL and eM, which the constructor places into set fk.
   */
  private final void initUiBindings(jtp module)
  {
    this.cS = plw.a(new flm(this.a, this.cR, this.x.k, this.h, this.bV, this.bx, this.e));
    // cT becomes the SLOW_MOTION entry and cW the VIDEO_INTENT entry; both are built from cR of
    // the capture step.
    this.cT = plw.a(new flg(this.bs, this.cS, this.x.aN.E, this.x.aN.n));
    this.cU = plw.a(fmk.a);
    this.cV = plw.a(new fmp(this.a, this.cR, this.x.k, this.h, this.bV, this.bF, this.x.aN.cL, this.cE, this.x.aN.ch));
    this.cW = plw.a(new fmj(this.cU, this.cV, this.x.aN.n));
    this.cX = plw.a(flz.a);
    this.cY = plw.a(new fmi(this.a, this.x.aN.l, this.x.k, this.bV, this.x.aN.bu, this.x.aN.bv, this.h, this.bx, this.o, this.cR, this.e));
    this.cZ = new dyp(this);
    this.da = plw.a(new ion(this.x.D, this.x.aN.bj, this.cZ, this.x.aN.n, this.bD));
    this.db = new jua(module);
    this.dc = plw.a(new hml(this.h, this.af, (jua)this.db, O, this.x.aN.h));
    this.dd = new jxx(this.x.d);
    this.de = plw.a(new jyg(this.x.d, this.dd));
    this.df = new hlr(this.x.aN.y, this.h, this.dc, this.de, this.x.f, this.x.c, this.x.aN.ad);
    this.dg = plw.a(this.df);
    this.dh = new ers(this.g, this.x.W, this.l, this.af, this.h, this.x.u);
    this.di = plw.a(this.dh);
    this.dj = new jbp(this.x.c, O, this.x.d, this.h, this.g, this.d, this.aj, this.k, this.x.aN.ag, this.l, this.n, this.x.aN.aZ, this.x.as, this.dg, this.x.aN.cU, this.db, this.x.D, this.x.L, this.b, this.di, this.bi, this.bK, this.bM);
    this.dk = plw.a(this.dj);
    // dl joins cY, cS, da and dk. dm takes dl, and dn joins dm with cX and becomes the VIDEO
    // entry.
    this.dl = plw.a(new flw(this.cY, this.cS, this.da, this.x.ar, this.dk, this.x.aN.l, this.x.aN.bC, this.e));
    this.dm = plw.a(new fmb(this.dl, this.cY, this.x.o, this.x.aN.h));
    this.dn = plw.a(new fly(this.cX, this.dm, this.x.aN.n));
    this.do__2 = plw.a(efh.a);
    this.dp = new eff(this.x.E, this.x.F, this.aU);
    this.dq = new fhc(this.x.aN.bQ, this.x.aN.bU, this.x.aN.bY, this.x.u, this.x.aN.bZ, this.x.aN.aV, this.x.aN.ca, this.x.aN.bK, this.x.aN.ad, this.x.aN.db, this.x.aN.cn, this.x.aN.cr);
    this.dr = new bbh(this.at, this.aq, this.av, this.ap, this.ay, this.x.Z, this.x.aa, this.x.aN.l, this.aB, this.x.af, this.au, this.x.Y, this.d);
    this.ds = plw.a(new fgt(O));
    this.dt = plw.a(new egk(this.x.aN.n, this.x.D, this.aS, this.a, this.dp, this.x.aN.l, this.dq, this.x.x, this.x.aN.de, this.az, this.dr, this.x.L, this.x.ag, V, this.x.u, this.x.aN.aY, W, this.ds, this.d, this.aj, this.x.aN.df, this.x.aN.aV, this.e, this.aJ, P, this.al, this.aI, this.x.aN.E, this.x.aN.h, R, this.x.p, this.x.aN.F, this.h, this.g, this.x.aN.cu, this.aK, this.x.aN.cy, this.x.aN.bM, this.x.aN.cC, this.b, this.l, this.x.aN.ad));
    // bl, built over a in the capture step, is shared by du, dy, dJ, dO, dY and ed. Each of these
    // feeds one mode-map entry.
    this.du = plw.a(new efj(this.bl, this.dt));
    // dv becomes the PORTRAIT entry and dz the MORE_MODES entry.
    this.dv = plw.a(new efg(this.do__2, this.du, this.x.aN.bl, this.x.aN.n));
    this.dw = plw.a(fkp.a);
    this.dx = new fkn(this.x.I, this.x.aN.aR, this.aj, this.a, this.x.aN.ar, this.x.aN.w, this.x.aN.n, this.x.N, this.x.D, this.x.u, this.x.p, this.d, this.x.aN.l, this.x.aN.h, this.x.at);
    this.dy = plw.a(new fkr((fkn)this.dx, this.bl));
    this.dz = plw.a(new fko(this.dw, this.dy, this.x.aN.n));
    this.dA = plw.a(edg.a);
    // No b calls and two a calls (x.G and aT), matching the sizes (0, 2). dC takes dB cast back to
    // pme.
    pmd collectionSetBuilder = pme.a(0, 2);
    collectionSetBuilder.a(this.x.G);
    collectionSetBuilder.a(this.aT);
    this.dB = collectionSetBuilder.a();
    this.dC = new ede((pme)this.dB, this.x.aN.h, this.x.aN.n, this.x.aN.C, this.x.D);
    this.dD = new edj(this.x.E, this.x.F, this.dC);
    this.dE = new fgv(this.x.aN.bQ, this.x.aN.bU, this.x.aN.bY, this.x.u, this.x.aN.bZ, this.x.aN.e, this.x.aN.aV, this.x.aN.ca, this.x.aN.bK, this.x.aN.bo, this.x.aN.bp, this.x.aN.bq, this.x.aN.br, this.x.aN.ad, this.x.c, this.x.aN.h, this.x.aN.dg, this.x.aN.cn, this.x.aN.cr);
    this.dF = new eqn(this.x.I, this.x.aN.l, this.b, this.j, this.m, this.x.aN.bF);
    this.dG = new erf(this.a, this.x.u, this.x.aN.ck);
    this.dH = new eqj(this.e, this.x.I, this.x.aN.bq, this.x.aN.l, this.b);
    this.dI = plw.a(new edk(this.x.aN.n, this.x.D, this.aS, this.a, this.dD, this.x.aN.l, this.dE, this.x.x, this.x.L, V, this.d, this.x.aN.bP, this.x.aN.aV, this.e, O, this.aJ, P, this.al, this.di, this.x.aN.ad, this.x.aN.bq, this.x.aN.br, this.x.aN.bi, this.dr, this.x.X, this.aI, this.x.aN.h, this.x.aN.dh, this.x.p, J, this.h, this.g, this.x.aN.aY, W, this.x.u, R, this.x.aN.cu, this.x.aN.cy, this.dF, this.dG, this.dH, this.aP, this.x.aN.bM, this.x.aN.S));
    this.dJ = plw.a(new edi(this.dI, this.bl));
    // dK becomes the LONG_EXPOSURE entry, and dP below becomes the MOTION_BLUR entry.
    this.dK = plw.a(new edf(this.dA, this.dJ, this.x.aN.n));
    this.dL = plw.a(edz.a);
    this.dM = new eec(this.x.E, this.x.F, this.aU);
    this.dN = plw.a(new eed(this.x.aN.n, this.x.D, this.aS, this.aF, this.a, this.dM, this.x.aN.l, V, this.x.x, this.aI, this.x.aN.cy, R, this.aJ, this.g, this.x.aN.di, this.x.aN.cu, this.h));
    this.dO = plw.a(new eeb(this.dN, this.bl));
    this.dP = plw.a(new edy(this.dL, this.dO, this.x.aN.n));
    this.dQ = plw.a(flo.a);
    this.dR = plw.a(new flq(this.da));
    // dS joins dQ and dR and becomes the TIME_LAPSE entry. dR wraps da, which the VIDEO chain uses
    // too.
    this.dS = plw.a(new fln(this.x.aN.dj, this.dQ, this.dR, this.x.aN.n));
    this.dT = plw.a(new hka(this.x.aN.bQ, this.x.aN.bU, this.x.aN.dk, this.x.aN.bD, this.x.aN.bY, this.x.aN.cn, this.x.aN.aV, this.x.aN.ad, this.x.aN.cr, this.x.aN.ca, this.x.aN.bK, this.x.aN.bo));
    this.dU = plw.a(new hjy(this.x.I, this.x.aN.bD, this.g, this.h, this.aj, this.dT, this.e, this.x.aN.ar, this.x.x));
    this.dV = dzj.a(this.dU);
    // dW is shared by the REWIND entry dZ and by ep below.
    this.dW = new hkf(this.dV, this.x.aN.bE);
    this.dX = plw.a(egm.a);
    this.dY = plw.a(new ego(this.dW, this.bl));
    this.dZ = plw.a(new egl(this.dW, this.dX, this.dY, this.x.aN.n));
    this.ea = plw.a(fid.a);
    this.eb = new fit(this.x.aN.aR, this.x.aN.w);
    this.ec = new fib(this.x.I, this.x.aN.dl, this.x.aN.ch, this.x.e, this.a, this.e, this.x.au, this.x.N, this.x.aN.w, this.x.f, this.x.aN.be, this.eb);
    this.ed = plw.a(new fif((fib)this.ec, this.bl));
    // ee becomes the LENS entry. ec is cast back to fib, the class just assigned to it.
    this.ee = plw.a(new fic(this.ea, this.ed, this.x.aN.n));
    // One provider per camera mode
    plt modeMapBuilder = plz.a(14);
    modeMapBuilder.a(CaptureMode2.PHOTO, this.aQ);
    modeMapBuilder.a(CaptureMode2.IMAGE_INTENT, this.bc);
    modeMapBuilder.a(CaptureMode2.IMAX, this.bn);
    modeMapBuilder.a(CaptureMode2.PHOTO_SPHERE, this.br);
    modeMapBuilder.a(CaptureMode2.SLOW_MOTION, this.cT);
    modeMapBuilder.a(CaptureMode2.VIDEO_INTENT, this.cW);
    modeMapBuilder.a(CaptureMode2.VIDEO, this.dn);
    modeMapBuilder.a(CaptureMode2.PORTRAIT, this.dv);
    modeMapBuilder.a(CaptureMode2.MORE_MODES, this.dz);
    modeMapBuilder.a(CaptureMode2.LONG_EXPOSURE, this.dK);
    modeMapBuilder.a(CaptureMode2.MOTION_BLUR, this.dP);
    modeMapBuilder.a(CaptureMode2.TIME_LAPSE, this.dS);
    modeMapBuilder.a(CaptureMode2.REWIND, this.dZ);
    modeMapBuilder.a(CaptureMode2.LENS, this.ee);
    this.ef = modeMapBuilder.a();
    // eg takes ef cast back to plz. The constructor reads eg twice: in fo and in dxz, which
    // becomes a's target.
    this.eg = plw.a(new dzq((plz)this.ef, this.x.aN.n));
    this.eh = new jub(module);
    this.ei = new jbb(this.x.aN.cD, this.x.L, this.h, this.l, this.d, this.k, W, this.g, this.x.aN.ag, this.af, this.b, this.aO, this.dk, this.al);
    this.ej = plw.a(this.ei);
    this.ek = new jzv(this.x.aN.e);
    // el starts empty. em takes el, and el then receives czv, which takes em, so em and czv depend
    // on each other through el.
    this.el = new plv();
    this.em = plw.a(new czz(this.x.I, this.x.m, this.v, this.ej, this.x.l, this.x.aN.cg, this.x.aN.y, this.x.h, this.x.e, this.x.aN.l, this.ek, O, this.i, this.el, this.x.v));
    this.en = plw.a(new czs(this.z));
    plv.a(this.el, plw.a(new czv(this.em, this.en, this.v)));
    this.eo = new dya(this.a);
    // ep reads el after it has its target, plus a, dW and eh from the module. ep is passed into
    // dxz in the constructor.
    this.ep = new bkh(this.a, this.eh, this.e, O, this.x.Y, this.f, this.x.o, this.x.aN.dm, this.x.aN.ar, this.i, this.dk, this.x.av, this.el, this.h, this.g, this.x.L, this.x.aN.y, this.x.g, this.eo, this.aj, this.k, this.l, this.n, this.dW, this.x.q, this.x.aN.dn);
    this.eq = new jas(this.ej, V, this.bH);
    this.er = plw.a(this.eq);
    this.es = new jbv(this.aY, V);
    this.et = plw.a(this.es);
    this.eu = new jch(this.x.c, this.bH, this.bO);
    this.ev = plw.a(this.eu);
    // ew joins er, et, ev and x.b. ex wraps ew and is passed into dxz.
    this.ew = plw.a(new ehk(this.er, this.et, this.ev, this.x.b));
    this.ex = plw.a(new ehl(this.ew));
    this.ey = plw.a(new jwp(this.e, this.x.o, this.x.aN.l, this.x.aN.bw, this.x.aN.bq, this.x.aN.aV, this.x.as, this.h, this.l, this.x.D, this.aM, this.g, this.x.aN.n, this.x.aN.h, this.x.aN.X));
    this.ez = new jxa(this.ey);
    this.eA = new jwb(this.aj, this.e);
    // Two b calls, matching the sizes (2, 0). eC wraps the set, and the constructor passes it to
    // fm and fs.
    pmd pairSetBuilder = pme.a(2, 0);
    pairSetBuilder.b(this.ez);
    pairSetBuilder.b(this.eA);
    this.eB = pairSetBuilder.a();
    this.eC = plw.a(new jwy((pme)this.eB));
    this.eD = plw.a(new juf(this.e));
    this.eE = new jtq(this.eD);
    // Three b calls (eE, l, g), matching the sizes (3, 0). eG wraps this set and is the first
    // contribution to fk.
    pmd tripleSetBuilder = pme.a(3, 0);
    tripleSetBuilder.b(this.eE);
    tripleSetBuilder.b(this.l);
    tripleSetBuilder.b(this.g);
    this.eF = tripleSetBuilder.a();
    this.eG = new cew(this.x.D, this.eF);
    this.eH = plw.a(new iyb(this.i));
    this.eI = plw.a(new iyi(this.x.aN.ar, this.eH, this.v, this.x.m));
    // eH, eI and eJ form a chain, and v feeds both eI and eJ. eJ, eL and eM are all contributions
    // to fk.
    this.eJ = plw.a(new iyc(this.v, this.eI));
    this.eK = dzm.a;
    this.eL = plw.a(new cnx(this.x.aN.dq, this.x.aN.h, this.x.g, this.eK, this.x.s, this.b));
    this.eM = new jxk(O, this.x.aN.e, this.x.Z, this.x.aa, this.j, this.d, this.x.L, this.aj, this.x.aN.dr, this.h);
  }
  
  /**
   * Each call reads fI, the provider assigned last in the constructor, and casts its value to dww.
   * Calling this before construction finishes is impossible from outside, so fI is always set when
   * this runs.
   */
  @Override
  public final dww a()
  {
    return (dww)this.fI.get();
  }
}
