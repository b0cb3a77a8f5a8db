#!/usr/bin/env python3
"""Stand-in for the restaurant web service, used by the app's tests and tries.

Start: python3 stubs/webservice/server.py PORT SEED_SQL [DB_FILE]
DB_FILE defaults to ":memory:"; an existing DB_FILE is deleted and re-seeded.
"""
import json, os, socketserver, sqlite3, sys

QUERIES = {  # (Modulo, Clase, Funcion) -> (SELECT ..., first row only?)
    ("Generales", "Sucursales", "FillRecord"):
        ('SELECT gsuc_cod AS "Código", gsuc_nom AS "Nombre" FROM sucursales', True),
    ("Inventarios", "Clasificaciones", "FillRecords"):
        ('SELECT iclf_cod AS "Código", iclf_nom AS "Nombre" FROM clasificaciones', False),
    ("Inventarios", "Artículos", "FillRecords"):
        ('SELECT iart_cod AS "Código", iart_nom AS "Nombre" FROM articulos', False),
}
db = None


def text(value):
    return json.dumps(value, ensure_ascii=False)


def answer(request):
    cab = request.get("Cabecera") or {}
    user = db.execute("SELECT gusu_nom, gusu_suc FROM usuarios WHERE gusu_cod = ? AND gusu_pass = ?",
                      (cab.get("Usuario"), cab.get("Password"))).fetchone()
    if user is None:
        return False, "Usuario o contraseña incorrectos.", ""
    ins = request.get("Instrucciones") or {}
    route = (ins.get("Modulo"), ins.get("Clase"), ins.get("Funcion"))
    if route[2] == "GetAccess":
        return True, "", text({"Nombre": user[0], "Sucursal": user[1] or ""})
    if route[2] == "GuardarComanda":
        par = request.get("Parametros") or {}
        suc, mesa = par.get("Sucursal"), par.get("Mesa")
        rows, notes = par.get("Renglones"), par.get("Comentarios")
        if not (isinstance(suc, str) and suc and isinstance(mesa, str) and mesa
                and isinstance(rows, list) and rows and isinstance(notes, list)
                and len(rows) == len(notes)):
            return False, "Parámetros de la comanda incompletos o inválidos.", ""
        with db:  # one transaction, committed on success
            cur = db.execute("INSERT INTO comandas (sucursal, mesa, usuario) VALUES (?, ?, ?)",
                             (suc, mesa, cab.get("Usuario")))
            db.executemany("INSERT INTO comanda_renglones (comanda, renglon, articulo, comentario) "
                           "VALUES (?, ?, ?, ?)",
                           [(cur.lastrowid, i, str(a), "" if c is None else str(c))
                            for i, (a, c) in enumerate(zip(rows, notes))])
        return True, "", text(cur.lastrowid)
    if route not in QUERIES:
        return False, "Instrucción no soportada. (%s/%s/%s)" % route, ""
    sql, first_only = QUERIES[route]
    np = request.get("NPParametros") or {}
    if np.get("Where"):
        sql += " WHERE " + np["Where"]
    if np.get("OrderBy"):
        sql += " ORDER BY " + np["OrderBy"]
    cur = db.execute(sql)
    names = [d[0] for d in cur.description]
    found = [dict(zip(names, row)) for row in cur.fetchall()]
    if not found:
        return True, "", ""
    return True, "", text(found[0] if first_only else found)


class Handler(socketserver.BaseRequestHandler):
    def handle(self):
        data, request = b"", None
        while request is None:
            chunk = self.request.recv(65536)
            if not chunk:
                break
            data += chunk
            try:
                request, _ = json.JSONDecoder().raw_decode(data.decode("utf-8").lstrip())
            except (UnicodeDecodeError, json.JSONDecodeError):
                continue  # partial character or object: read more
        if request is None:
            result = (False, "Solicitud incompleta: la conexión se cerró antes de recibir el JSON.", "")
        elif not isinstance(request, dict):
            result = (False, "La solicitud debe ser un objeto JSON.", "")
        else:
            try:
                result = answer(request)
            except (sqlite3.Error, TypeError, AttributeError) as e:  # SQL or malformed fields
                result = (False, str(e), "")
        line = text({"Estatus": result[0], "Error": result[1], "Respuesta": result[2]}) + "\n"
        self.request.sendall(line.encode("utf-8"))


def main():
    port, seed = int(sys.argv[1]), sys.argv[2]
    path = sys.argv[3] if len(sys.argv) > 3 else ":memory:"
    global db
    if path != ":memory:" and os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    with open(seed, encoding="utf-8") as f:
        db.executescript(f.read())
    db.commit()
    socketserver.TCPServer.allow_reuse_address = True
    with socketserver.TCPServer(("127.0.0.1", port), Handler) as server:
        print("listening on %d" % port, flush=True)
        server.serve_forever()


if __name__ == "__main__":
    main()
