// Start script: runs before the first page is shown.
var keys = 0;
var errors = 0;

// named by setKeyCallback('onKey'): counts the keys; 0 stops listening and goes back
function onKey(code, repeat, layout, modifier) {
  keys++;
  if (code == 48) {
    setKeyCallback(null);
    navigator.back();
  }
}

function errorCallback(message, code, detail) {
  errors++;
  log.write("error", message, code, detail);
}

System.setAppProperty("started", "" + System.getTimeMillis());
log.write("started", System.getBuildVersion());
